/*
 * Checks the banner fragment against Robolectric's connectivity shadow and a test-side AdView that
 * records requests, pause state and destruction. showBanner builds the host activity, sets whether
 * a network exists and adds the fragment, which puts an AdView in its container and loads on
 * resume. The tests then check three things. The request carries the non-personalised "npa" extra
 * unless consent was saved. The container is hidden when offline or after a failed load. Resuming
 * retries only until an ad has loaded.
 */
package banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selvator.water.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import consent.ConsentInfo;

/** The banner request with and without consent, and the container hidden offline. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdFragmentTest {
    /**
     * Both fields are set by showBanner, which every test calls before using the helpers below.
     */
    private ActivityController<FragmentActivity> controller;
    private BannerAdFragment fragment;

    /** Starts a host activity, sets the network and adds the banner, which loads on its resume. */
    private void showBanner(boolean online) {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline is modelled as no active network at all, rather than a disconnected one.
        NetworkInfo network = online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null;
        shadowOf(connectivity).setActiveNetworkInfo(network);
        fragment = new BannerAdFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling lets the load started on resume run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FrameLayout container() {
        return fragment.requireView().findViewById(R.id.adContainer);
    }

    private AdView adView() {
        // Reads the first child of the container, so it returns the ad view of whatever view the
        // fragment currently has.
        return (AdView) container().getChildAt(0);
    }

    @Test
    public void withoutConsentRequestsNonPersonalisedAds() {
        showBanner(true);

        AdView adView = adView();
        assertEquals(1, adView.getRequests().size());
        // No consent was saved in this test, so the request carries the AdMob extras bundle with
        // npa set to "1".
        Bundle extras = adView.getLastRequest().getNetworkExtrasBundle(AdMobAdapter.class);
        assertNotNull(extras);
        assertEquals("1", extras.getString("npa"));
        assertEquals(View.VISIBLE, container().getVisibility());

        // Sized to the screen width, its height reserved in the container.
        Context context = controller.get();
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The ad width is the screen width in dp, truncated. For example, 1080 px at density 2.625
        // gives 411.43, so 411.
        assertEquals((int) (metrics.widthPixels / metrics.density), adView.getAdSize().getWidth());
        int height = adView.getAdSize().getHeightInPixels(context);
        assertTrue(height > 0);
        // The container's height is set to the ad height in pixels, so its space is reserved
        // before an ad arrives.
        assertEquals(height, container().getLayoutParams().height);
        assertEquals(context.getString(R.string.banner_ad_unit_id), adView.getAdUnitId());
    }

    @Test
    public void withTargetedAdsConsentRequestsWithoutExtra() {
        // Consent is saved before the fragment is added, so it is read when the first request is
        // built.
        new ConsentInfo(true, true, true).save(RuntimeEnvironment.getApplication());

        showBanner(true);

        AdRequest request = adView().getLastRequest();
        assertNotNull(request);
        // With this consent no extras bundle is attached, so the request is personalised.
        assertNull(request.getNetworkExtrasBundle(AdMobAdapter.class));
        assertEquals(View.VISIBLE, container().getVisibility());
    }

    @Test
    public void offlineHidesContainerAndLoadsNothing() {
        showBanner(false);

        assertEquals(View.GONE, container().getVisibility());
        assertTrue(adView().getRequests().isEmpty());
    }

    @Test
    public void failedLoadHidesContainerAndResumeRetries() {
        showBanner(true);
        AdView adView = adView();

        // Calls the listener the way the ad SDK does after a failed load.
        adView.getAdListener().onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
        assertEquals(View.GONE, container().getVisibility());
        boolean failureLogged = false;
        // Scans all recorded analytics events; a single event named ad_failure is enough.
        for (FirebaseAnalytics.Event event : FirebaseAnalytics.getInstance(controller.get()).getEvents()) {
            failureLogged |= event.name.equals("ad_failure");
        }
        assertTrue(failureLogged);

        // Pausing the activity pauses the ad view, and resuming both unpauses it and shows the
        // container again. The retry on resume makes the second request.
        controller.pause();
        assertTrue(adView.isPaused());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(adView.isPaused());
        assertEquals(View.VISIBLE, container().getVisibility());
        assertEquals(2, adView.getRequests().size());

        // Once loaded, a resume loads no more.
        adView.getAdListener().onAdLoaded();
        // After onAdLoaded, a pause and resume make no new request.
        controller.pause().resume();
        assertEquals(2, adView.getRequests().size());

        // A new view (back from the back stack) gets a new ad view, which loads its own ad.
        controller.get().getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        // Detaching and reattaching rebuilds the fragment's view, so adView() now returns a new ad
        // view whose count starts at one.
        controller.get().getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertEquals(1, adView().getRequests().size());

        controller.pause().stop().destroy();
        // The first ad view is destroyed by the time the activity is destroyed.
        assertTrue(adView.isDestroyed());
    }
}
