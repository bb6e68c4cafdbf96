/*
 * Robolectric tests that drive AnalyticsTracker, MainActivity's consent dialogs and RemoteConfig,
 * then read what the FirebaseAnalytics and FirebaseCrashlytics instances recorded. lastEvent and
 * lastCrashLog return only the newest entry, so each check must come right after the call it
 * checks. idle runs the work queued on the main looper, which clicks and fetches need before their
 * effects can be seen.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.CompoundButton;
import androidx.lifecycle.LifecycleOwnerKt;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selvator.water.MainActivity;
import java.util.List;
import consent.ConsentDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import services.RemoteConfig;

/** Event names and labels, the crash log, collection following consent, remote config. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

    private final FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());

    /**
     * With an empty list, size() - 1 is -1 and get throws, so call this only after something has
     * been logged.
     */
    private FirebaseAnalytics.Event lastEvent() {
        List<FirebaseAnalytics.Event> events = firebase.getEvents();
        return events.get(events.size() - 1);
    }

    private String lastCrashLog() {
        List<String> logs = FirebaseCrashlytics.getInstance().getLogs();
        return logs.get(logs.size() - 1);
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    @Test
    public void eventsAreNamedInSnakeCaseAndAlsoGoToTheCrashLog() {
        AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
        // An empty label becomes "-" in the event's label param, but the crash log keeps it empty,
        // joining screen, action and label with ": ".
        tracker.logAction("Main Screen", AnalyticsAction.OPEN, "");
        assertEquals("main_screen_open", lastEvent().name);
        assertEquals("-", lastEvent().params.getString("label"));
        assertEquals("Main Screen: OPEN: ", lastCrashLog());

        // With an empty first argument the event name is just the snake-cased action, "Hardware
        // Back" giving hardware_back, while the crash line still starts with the empty part and
        // its separator.
        tracker.logEvent("", "Hardware Back", "two words");
        assertEquals("hardware_back", lastEvent().name);
        assertEquals("two words", lastEvent().params.getString("label"));
        assertEquals(": Hardware Back: two words", lastCrashLog());

        // A null first argument still gives the screen name followed by _open.
        tracker.logScreen(null, AnalyticsScreen.LOGS_LIST);
        assertEquals("logs_list_open", lastEvent().name);
    }

    @Test
    public void collectionFollowsAnalyticsConsent() {
        // A fresh install has no consent: nothing is collected.
        assertFalse(firebase.isAnalyticsCollectionEnabled());
        assertFalse(FirebaseCrashlytics.getInstance().getCollectionEnabled());

        // setup() carries the activity through create, start and resume; the idle after it lets
        // the consent prompt appear.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity activity = controller.get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Accepting everything turns on both analytics and crash collection.
        prompt.findViewById(consent.R.id.prompt_accept_all_button).performClick();
        idle();
        assertTrue(firebase.isAnalyticsCollectionEnabled());
        assertTrue(FirebaseCrashlytics.getInstance().getCollectionEnabled());

        // The settings row: analytics switched off and confirmed.
        new ConsentDialog(activity, LifecycleOwnerKt.getLifecycleScope(activity), true).show(true);
        idle();
        Dialog details = ShadowDialog.getLatestDialog();
        ((CompoundButton) details.findViewById(consent.R.id.terms_switch)).setChecked(true);
        ((CompoundButton) details.findViewById(consent.R.id.data_processing_switch)).setChecked(true);
        ((CompoundButton) details.findViewById(consent.R.id.analytics_switch)).setChecked(false);
        // The switch changes take effect only on confirm; turning analytics off alone turns off
        // crash collection as well.
        details.findViewById(consent.R.id.confirm_choices_button).performClick();
        idle();
        assertFalse(firebase.isAnalyticsCollectionEnabled());
        assertFalse(FirebaseCrashlytics.getInstance().getCollectionEnabled());
        controller.pause().stop().destroy();
    }

    @Test
    public void remoteForceVersionIsReadAfterActivation() {
        RemoteConfig config = RemoteConfig.Companion.obtain();
        // The remote value is staged before the fetch, and the later asserts show it is not
        // visible until activate().
        FirebaseRemoteConfig.getInstance().setRemoteValue("force_upgrade_version", 42L);
        boolean[] completed = {false};
        // The callback is a Kotlin function type called from Java, so it must return kotlin.Unit.
        config.fetchConfig(() -> {
            completed[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        idle();
        assertTrue(completed[0]);
        // After fetching, the getter still reports the default 0; only activate() makes the
        // fetched 42 visible.
        assertEquals(0L, config.getForceUpgradeVersion());
        config.activate();
        assertEquals(42L, config.getForceUpgradeVersion());
    }
}
