/*
 * Robolectric tests for the settings rows that mail feedback and open the store, and for the rules
 * that decide when selecting the statistics tab shows the rate prompt. Every test starts
 * MainActivity with settings marked configured and all consent stored, and destroys it afterwards.
 * The helpers fake installed apps through the shadow package manager, press buttons on the newest
 * AlertDialog and read its message, idling the main looper each time so that posted work finishes
 * before any assert.
 */
package app.dialogs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.content.pm.*;
import android.net.*;
import android.os.*;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;
import com.selvator.water.*;
import consent.ConsentInfo;
import di.AppComponent;
import model.WaterIntake;
import services.AppSettings;
import org.joda.time.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class RateAndFeedbackTest {

    /**
     * Until install() registers an app for this intent, nothing resolves it, which is the
     * no-mail-app case.
     */
    private static final Intent MAIL = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", " ", null));
    private final AppSettings settings = AppSettings.Companion.getInstance();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        settings.setSettingsConfigured(true);
        // All three consents are stored before launch, so starting the activity needs no consent
        // choice.
        new ConsentInfo(true, true, true).save(RuntimeEnvironment.getApplication());
        activity = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
        idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches only the activity's own views; buttons inside dialogs are pressed with press().
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * The activity name is built from the package, for example org.example.mail gives
     * org.example.mail.Main, so the intent resolves to that app.
     */
    private void install(Intent intent, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /**
     * Always acts on the newest dialog, so call it only after the step that showed the dialog to
     * be pressed.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /** The message of the latest dialog, or null when none is showing. */
    private static String latestMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that has been dismissed counts as none.
        return dialog == null || !dialog.isShowing() ? null
                : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The mail that the chooser started last offers. */
    private Intent startedMail() {
        // Takes the next started activity off the shadow's queue and unwraps the chooser's
        // EXTRA_INTENT, so each call returns a later start.
        return shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Selecting the statistics tab runs RateAppHelper.maybeShowRateDialog; its prompt, if any. */
    private String selectStatistics() {
        // The dialog shown before is kept, so an old dialog is not mistaken for a new prompt.
        Dialog before = ShadowDialog.getLatestDialog();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Going to page 0 first makes the move to page 1 a real tab change even if that tab was
        // already showing.
        pager.setCurrentItem(0);
        pager.setCurrentItem(1);
        idle();
        return ShadowDialog.getLatestDialog() == before ? null : latestMessage();
    }

    @Test
    public void feedbackAndRateRowsOfTheSettings() {
        click(R.id.actionBarButton);
        click(R.id.feedbackView);
        // With no mail app the feedback row only shows a toast.
        assertEquals(activity.getString(R.string.settings_no_email_error), ShadowToast.getTextOfLatestToast());

        install(MAIL, "org.example.mail");
        click(R.id.feedbackView);
        Intent mail = startedMail();
        assertEquals("org.example.mail", mail.getComponent().getPackageName());
        assertEquals("Water", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertArrayEquals(new String[] {"feedback@water-tracker.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body starts with the version and the word feedback, then the phone line and the
        // Android version line.
        assertTrue(body, body.startsWith("Water tracker app v.1.0.22, feedback\nPhone ") && body.contains("\nAndroid v."));

        click(R.id.rateAppView);
        assertEquals(activity.getString(R.string.rate_app_message), latestMessage());
        // Accepting opens the store listing by ACTION_VIEW and marks the app as rated.
        press(AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.selvator.water", store.getDataString());
        assertTrue(settings.isUserRatedApp());
    }

    @Test
    public void ratePromptsFollowTheirRules() {
        String enjoy = activity.getString(R.string.rate_app_enjoy_app);
        // On pass i there are i drinks, 0 to 5, and no prompt appears; each pass then adds 200 ml
        // dated i hours back, leaving six drinks once the loop ends.
        for (int i = 0; i < 6; i++) {
            // Installed long ago, but five drinks are not enough.
            assertNull(selectStatistics());
            AppComponent.Companion.getInstance().getWaterIntakeDao().save(new WaterIntake(new LocalDateTime().minusHours(i), 200));
        }
        // Six are, but not on the install day, nor offline.
        PackageInfo installed = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        long longAgo = installed.firstInstallTime;
        // An install time of now makes today the install day; the old value is put back right
        // after the check.
        installed.firstInstallTime = System.currentTimeMillis();
        assertNull(selectStatistics());
        installed.firstInstallTime = longAgo;
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network counts as offline; the saved NetworkInfo is restored afterwards.
        shadowOf(network).setActiveNetworkInfo(null);
        assertNull(selectStatistics());
        shadowOf(network).setActiveNetworkInfo(online);
        assertEquals(enjoy, selectStatistics());
        // Each prompt shown adds one to this counter.
        assertEquals(1, settings.getRateAppDialogShownTimes());
        // "Yes, I like it": the five-star prompt; with no store app, the error toast.
        press(AlertDialog.BUTTON_POSITIVE);
        // With activity checks on, starting an intent that nothing resolves throws, and the
        // five-star prompt's button then shows the error toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.rate_app_error), ShadowToast.getTextOfLatestToast());
        // The app counts as rated even though the store did not open.
        assertTrue(settings.isUserRatedApp());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // Thirty days between prompts.
        settings.setUserRatedApp(false);
        // A last prompt 29 days ago is too soon; 30 days is enough, and showing the prompt stores
        // today's date.
        settings.setLastRateAppDialogDate(new LocalDate().minusDays(29));
        assertNull(selectStatistics());
        settings.setLastRateAppDialogDate(new LocalDate().minusDays(30));
        assertEquals(enjoy, selectStatistics());
        assertEquals(2, settings.getRateAppDialogShownTimes());
        assertEquals(new LocalDate(), settings.getLastRateAppDialogDate());
        // "It needs work": the feedback prompt, whose Send mails the improvements; then rated.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(activity.getString(R.string.rate_app_give_feedback), latestMessage());
        install(MAIL, "org.example.mail");
        // Now that a mail app resolves, Send starts a chooser whose body says improvements rather
        // than feedback.
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(startedMail().getStringExtra(Intent.EXTRA_TEXT).startsWith("Water tracker app v.1.0.22, improvements\n"));
        // The date is 30 days back again, yet no prompt appears: the feedback path marked the app
        // as rated.
        settings.setLastRateAppDialogDate(new LocalDate().minusDays(30));
        assertNull(selectStatistics());

        // At most three prompts.
        settings.setUserRatedApp(false);
        // Three prompts already shown is the cap, even though the app is unrated and 30 days have
        // passed.
        settings.setRateAppDialogShownTimes(3);
        assertNull(selectStatistics());
    }
}
