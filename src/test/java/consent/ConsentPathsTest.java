/*
 * Exercises the consent dialog's secondary paths on a bare AppCompatActivity: the terms and
 * privacy links in the prompt, the two-step delete-data flow in the details view, and a start
 * where consent is already stored. setUp replaces the companion's event logger and GDPR form hook
 * with recorders, so events and gdprFormRuns capture what the dialog does. openConsent shows the
 * dialog, tapPhrase fires the clickable span over a resource phrase, and pageOf reads which page
 * the resulting web view dialog loaded. tearDown clears any form installed on the messaging
 * platform.
 */
package consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import com.google.android.ump.UserMessagingPlatform;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The terms, privacy and delete phrases, and a start with consent already stored. */
@RunWith(RobolectricTestRunner.class)
public class ConsentPathsTest {

    private final List<String> events = new ArrayList<>();
    private int gdprFormRuns;
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // The Kotlin function types expect a Unit result, so the Java lambdas return
        // Unit.INSTANCE; each entry is recorded as category and action joined by one space, which
        // the event assertions match.
        ConsentDialog.Companion.setEventLogger((category, action) -> {
            events.add(category + " " + action);
            return Unit.INSTANCE;
        });
        ConsentDialog.Companion.setOnShowGdprForm(() -> {
            gdprFormRuns++;
            return Unit.INSTANCE;
        });
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        UserMessagingPlatform.setConsentForm(null);
        controller.pause().stop().destroy();
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /** Opens the consent dialog (prompt or details view) and returns it. */
    private Dialog openConsent(boolean details) {
        // The activity's lifecycle scope is handed to the dialog for its coroutine work; idle then
        // runs any posted work before the latest dialog is read back.
        new ConsentDialog(activity, LifecycleOwnerKt.getLifecycleScope(activity), false).show(details);
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the highlighted phrase (a string resource) in a text of the dialog; returns the next dialog. */
    private AlertDialog tapPhrase(Dialog dialog, int textId, int phraseId) {
        TextView text = dialog.findViewById(textId);
        Spanned spanned = (Spanned) text.getText();
        // The phrase must occur in the text and carry a ClickableSpan at its first character; the
        // first span over the range start to start + 1 is clicked with the text view as its
        // widget.
        int start = spanned.toString().indexOf(activity.getString(phraseId));
        spanned.getSpans(start, start + 1, ClickableSpan.class)[0].onClick(text);
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String pageOf(AlertDialog dialog) {
        assertTrue(dialog.isShowing());
        ViewGroup custom = dialog.findViewById(androidx.appcompat.R.id.custom);
        // The page is the first child of the alert dialog's custom panel, read as a WebView;
        // getLastLoadedUrl gives the URL it was asked to load.
        return shadowOf((WebView) custom.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void termsAndPrivacyPhrasesOpenTheAssetPages() {
        Dialog consent = openConsent(false);
        assertEquals("file:///android_asset/terms.html",
                pageOf(tapPhrase(consent, R.id.prompt_agreement_text, R.string.consent_terms)));
        assertEquals("file:///android_asset/privacy.html",
                pageOf(tapPhrase(consent, R.id.prompt_agreement_text, R.string.consent_privacy)));
        assertTrue(events.contains("consent_terms open"));
        assertTrue(events.contains("consent_privacy open"));
    }

    @Test
    public void deletePhraseAsksTwiceThenClearsTheData() {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        Dialog consent = openConsent(true);

        // Confirm (the negative button), then confirm again.
        AlertDialog first = tapPhrase(consent, R.id.export_delete_text, R.string.consent_delete);
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());
        // Between the two confirmations nothing has happened yet: the GDPR hook has not run and
        // the user data is intact.
        assertEquals(0, gdprFormRuns);
        assertFalse(shadowOf(activityManager).isApplicationUserDataCleared());
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, gdprFormRuns);
        assertTrue(events.contains("consent_delete_data start"));
        // The second dialog's positive button runs the GDPR hook once, logs the start event and
        // clears the application's user data through the activity manager.
        assertTrue(shadowOf(activityManager).isApplicationUserDataCleared());
    }

    @Test
    public void storedConsentOnlyChecksForAnUpdatedForm() {
        // With a ConsentInfo already stored and no platform form installed, checkConsent has
        // nothing to show.
        new ConsentInfo(true, true, false).save(activity);
        new ConsentDialog(activity, LifecycleOwnerKt.getLifecycleScope(activity), false).checkConsent();
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        // An updated form is shown over the activity; no dialog of the app's own.
        List<Activity> shownOn = new ArrayList<>();
        // The installed form only records the activity it is shown on and never reports a
        // dismissal.
        UserMessagingPlatform.setConsentForm((formActivity, listener) -> shownOn.add(formActivity));
        new ConsentDialog(activity, LifecycleOwnerKt.getLifecycleScope(activity), false).checkConsent();
        idle();
        assertEquals(1, shownOn.size());
        assertSame(activity, shownOn.get(0));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
