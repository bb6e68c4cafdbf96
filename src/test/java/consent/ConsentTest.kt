/*
 * Covers the consent dialog from first start to stored choices, plus the spreadsheet export and
 * its hand-off to a mail app. setUp swaps the ConsentDialog companion's event logger and applied
 * callback for recorders and clears any platform consent form. tearDown puts no-op callbacks back,
 * since these companion fields outlive a single test. Consent is always read back from storage
 * through stored, so each assertion sees what ConsentInfo saved rather than the dialog's own
 * state. The export test fills the water intake DAO, exports, reads the workbook back with
 * fastexcel, then sends the file through EmailSender.
 */
package consent

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform
import di.AppComponent
import excel.ExcelExporter
import model.WaterIntake
import org.dhatim.fastexcel.reader.ReadableWorkbook
import org.joda.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import services.EmailSender

/** Consent at start, the consent choices and their errors, and the data export. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rGB")
class ConsentTest {

    private val events = ArrayList<String>()
    private var applied = 0

    @Before
    fun setUp() {
        // Each event is kept as category and action joined by one space; applied counts how often
        // the dialog reports consent applied.
        ConsentDialog.eventLogger = { category, action -> events.add("$category $action") }
        ConsentDialog.onConsentApplied = { applied++ }
        UserMessagingPlatform.setConsentForm(null)
    }

    @After
    fun tearDown() {
        UserMessagingPlatform.setConsentForm(null)
        ConsentDialog.eventLogger = { _, _ -> }
        ConsentDialog.onConsentApplied = {}
    }

    /**
     * A plain AppCompatActivity is enough as host; its lifecycleScope is handed to each dialog.
     */
    private fun startActivity(): AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun stored(activity: Activity): ConsentInfo {
        // ConsentInfo is Java: its Companion field is reached through a value of that type.
        val companion: ConsentInfo.Companion = ConsentInfo.Companion
        return companion.load(activity)
    }

    @Test
    fun detailsViewRefusesWithoutTermsOrDataProcessingThenStoresTheSwitches() {
        val activity = startActivity()
        // The settings row opens the dialog on the details view.
        ConsentDialog(activity, activity.lifecycleScope, true).show(true)
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val terms = dialog.findViewById<SwitchMaterial>(R.id.terms_switch)
        val processing = dialog.findViewById<SwitchMaterial>(R.id.data_processing_switch)
        val ads = dialog.findViewById<SwitchMaterial>(R.id.targeted_ads_switch)
        val analytics = dialog.findViewById<SwitchMaterial>(R.id.analytics_switch)
        val errorContainer = dialog.findViewById<View>(R.id.error_container)
        val errorText = dialog.findViewById<TextView>(R.id.error_text)
        val confirm = dialog.findViewById<View>(R.id.confirm_choices_button)
        // Both required switches start unchecked, so each refusal below comes from the one switch
        // the test leaves off.
        assertFalse(terms.isChecked)
        assertFalse(processing.isChecked)

        // Terms off: refused with the terms error.
        processing.isChecked = true
        confirm.performClick()
        assertEquals(View.VISIBLE, errorContainer.visibility)
        assertEquals(activity.getString(R.string.consent_error_terms), errorText.text.toString())
        // A refusal writes nothing: stored consent stays unreceived and the dialog stays open for
        // another try.
        assertFalse(stored(activity).consentReceived)
        assertTrue(dialog.isShowing)

        // Data processing off: refused with the data processing error.
        terms.isChecked = true
        processing.isChecked = false
        confirm.performClick()
        assertEquals(View.VISIBLE, errorContainer.visibility)
        assertEquals(activity.getString(R.string.consent_error_data_processing), errorText.text.toString())
        assertFalse(stored(activity).consentReceived)
        assertTrue(dialog.isShowing)
        // Neither refusal reached the applied callback.
        assertEquals(0, applied)

        // Both on, ads off, analytics on: the switches are stored and the dialog closes.
        processing.isChecked = true
        ads.isChecked = false
        analytics.isChecked = true
        confirm.performClick()
        idle()
        // A valid confirm hides the error container that the refusals had shown.
        assertEquals(View.GONE, errorContainer.visibility)
        val info = stored(activity)
        assertTrue(info.consentReceived)
        assertFalse(info.targetedAdsAccepted)
        assertTrue(info.analyticsAccepted)
        // With targeted ads refused, isConsentGiven is false even though consent was received,
        // while isConsentRequired still holds, so both checks read more than consentReceived.
        assertTrue(ConsentDialog.isConsentRequired(activity))
        assertFalse(ConsentDialog.isConsentGiven(activity))
        assertFalse(dialog.isShowing)
        assertEquals(1, applied)
        assertTrue(events.contains("consent_error_terms open"))
        assertTrue(events.contains("consent_error_processing open"))
        assertTrue(events.contains("consent_confirm_choices click"))
    }

    @Test
    fun acceptAllStoresAllThreeFlags() {
        val activity = startActivity()
        // The dialog is built with the shorter constructor and shown without arguments; accept all
        // sets every flag at once, closes the dialog and reports consent applied exactly once.
        ConsentDialog(activity, activity.lifecycleScope).show()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.prompt_accept_all_button).performClick()
        idle()
        val info = stored(activity)
        assertTrue(info.consentReceived)
        assertTrue(info.targetedAdsAccepted)
        assertTrue(info.analyticsAccepted)
        assertFalse(dialog.isShowing)
        assertEquals(1, applied)
    }

    @Test
    fun startWithoutConsentAndWithoutFormShowsTheAppsOwnPrompt() {
        val activity = startActivity()
        // setUp cleared the platform form, so checkConsent has no form to show and falls back to
        // the app's own prompt.
        ConsentDialog(activity, activity.lifecycleScope).checkConsent()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val header = dialog.findViewById<TextView>(R.id.header_text)
        assertNotNull(header)
        // The app name comes from the app module's R, not the consent package's, so the full class
        // name is written out.
        assertTrue(header.text.toString().contains(activity.getString(com.selvator.water.R.string.app_name)))
        assertNotNull(dialog.findViewById(R.id.manage_details_button))
    }

    @Test
    fun startWithoutConsentShowsTheGivenForm() {
        val activity = startActivity()
        var shownOn: Activity? = null
        // The fake form records its host activity and reports dismissal at once with no error, so
        // checkConsent carries on as after a real form.
        UserMessagingPlatform.setConsentForm(ConsentForm { shownActivity, listener ->
            shownOn = shownActivity
            listener.onConsentFormDismissed(null)
        })
        ConsentDialog(activity, activity.lifecycleScope).checkConsent()
        idle()
        assertEquals(activity, shownOn)
        // After the form, consent is taken from the IAB data, which holds no consent here.
        assertTrue(stored(activity).consentReceived)
        assertFalse(stored(activity).targetedAdsAccepted)
        // Only a lower bound is checked, since applied may be reported more than once on this
        // path.
        assertTrue(applied >= 1)
    }

    @Test
    fun exportFileHoldsTheDrinksAndIsAttachedToTheMail() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val dao = AppComponent.getInstance().waterIntakeDao
        // Three drinks across two days, each at its own minute, so every sheet row can be matched
        // to one save.
        dao.save(WaterIntake(LocalDateTime(2024, 3, 1, 8, 15), 250))
        dao.save(WaterIntake(LocalDateTime(2024, 3, 1, 12, 30), 300))
        dao.save(WaterIntake(LocalDateTime(2024, 3, 2, 9, 5), 200))

        // export returns a Kotlin Result; getOrThrow fails the test with the export's own error if
        // there was one.
        val file = ExcelExporter(app).export().getOrThrow()
        assertTrue(file.exists())
        assertEquals("exports", file.parentFile!!.name)

        val rows = ReadableWorkbook(file).use { workbook -> workbook.firstSheet.read() }
        // Four rows: a header row, dropped below, then one row per drink.
        assertEquals(4, rows.size)
        // Column 0 holds the date, column 1 the time and column 2 the amount; the expected list
        // follows the order of saving, which is also time order.
        val drinks = rows.drop(1).map { row ->
            Triple(row.getCellAsDate(0).get().toLocalDate().toString(),
                row.getCellAsDate(1).get().toLocalTime().toString(),
                row.getCellAsNumber(2).get().toInt())
        }
        assertEquals(listOf(
            Triple("2024-03-01", "08:15", 250),
            Triple("2024-03-01", "12:30", 300),
            Triple("2024-03-02", "09:05", 200)), drinks)

        // The mail chooser, started from the activity as ExportExcelDialog does, gets the file
        // through the FileProvider.
        val activity = startActivity()
        // A mail handler is registered for a mailto SENDTO intent, so a query for that intent
        // against the package manager finds one.
        val mailApp = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = "org.example.mail"
                name = "org.example.mail.Compose"
            }
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", " ", null)), mailApp)
        // The mail intent travels inside a chooser as EXTRA_INTENT, and the file reaches it as a
        // content URI under the app's FileProvider authority rather than as a file path.
        EmailSender(activity).sendEmail("subject", "text", listOf(file))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION")
        val attachments = mail.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(1, attachments.size)
        assertEquals("content", attachments[0].scheme)
        assertEquals("com.selvator.water.fileprovider", attachments[0].authority)
    }
}
