/*
 * Wraps the User Messaging Platform's callback-based consent API in suspend functions.
 * requestFormIfRequired first refreshes consent information, then loads the form if one is
 * available, and returns it only while consent is required. Each pair of callbacks resumes the
 * same continuation, with a value on success or null on failure, so errors reach the caller as
 * null instead of exceptions. The last loaded form is kept in consent, which is cleared at the
 * start of every request.
 */
package consent

import android.app.Activity
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object GdprConsent {
  var consent: ConsentForm? = null
    private set

  /**
   * When ConsentDialog.region is EEA or NOT_EEA, the request carries debug settings that register
   * every hashed id in ConsentDialog.debugLog as a test device and force a geography; any other
   * region gets plain parameters.
   */
  private fun buildFormRequest(activity: Activity): ConsentRequestParameters {
    val region = ConsentDialog.region

    if (listOf(
            ConsentDialog.ConsentRegion.EEA,
            ConsentDialog.ConsentRegion.NOT_EEA
        ).contains(region)
    ) {
      val builder = ConsentRequestParameters.Builder()
      builder.setTagForUnderAgeOfConsent(false)

      val debugBuilder = ConsentDebugSettings.Builder(activity)
      ConsentDialog.debugLog
          .forEach { debugBuilder.addTestDeviceHashedId(it) }

      // debug geography code: 1 for the EEA region, 2 otherwise
      val geography =
          if (region == ConsentDialog.ConsentRegion.EEA) 1 else 2
      debugBuilder.setDebugGeography(geography).build()

      builder.setConsentDebugSettings(debugBuilder.build())
      builder.setTagForUnderAgeOfConsent(false)
      return builder.build()
    }
    return ConsentRequestParameters.Builder()
        .setTagForUnderAgeOfConsent(false)
        .build()
  }

  /**
   * The platform calls one of the two listeners, and both hold the same continuation, so the
   * coroutine resumes once with the form or with null.
   */
  private suspend fun loadConsentForm(activity: Activity): ConsentForm? {
    return suspendCoroutine { cont ->
      val formLoadedCallback = FormLoadedCallback(cont)
      val formErrorCallback = FormErrorCallback(cont)
      UserMessagingPlatform.loadConsentForm(activity, formLoadedCallback, formErrorCallback)
    }
  }

  private class FormLoadedCallback(
      private val cont: Continuation<ConsentForm?>
  ) : UserMessagingPlatform.OnConsentFormLoadSuccessListener {

    override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
      cont.resume(consentForm)
    }
  }

  private class FormErrorCallback(
      private val cont: Continuation<ConsentForm?>
  ) : UserMessagingPlatform.OnConsentFormLoadFailureListener {

    override fun onConsentFormLoadFailure(formError: FormError) {
      cont.resume(null)
    }
  }

  /**
   * On success the coroutine resumes with the same ConsentInformation that was updated, so the
   * caller reads the fresh status and form availability from it; on failure it resumes with null.
   */
  private suspend fun requestConsentInfo(activity: Activity): ConsentInformation? {
    return suspendCoroutine { continuation ->
      val request = buildFormRequest(activity)
      val information = UserMessagingPlatform.getConsentInformation(activity)

      information.requestConsentInfoUpdate(activity,
          request,
          ConsentInfoUpdatedCallback(continuation, information),
          ConsentInfoErrorCallback(continuation))
    }
  }

  private class ConsentInfoUpdatedCallback(
      private val cont: Continuation<ConsentInformation?>,
      private val information: ConsentInformation
  ) : ConsentInformation.OnConsentInfoUpdateSuccessListener {

    override fun onConsentInfoUpdateSuccess() {
      cont.resume(information)
    }
  }

  private class ConsentInfoErrorCallback(
      private val cont: Continuation<ConsentInformation?>
  ) : ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentInfoUpdateFailure(formError: FormError) {
      cont.resume(null)
    }
  }

  /**
   * Example: status REQUIRED with a form available returns the loaded form; a form available but
   * another status loads it into consent yet returns null; a failed update returns null with
   * consent left null.
   */
  suspend fun requestFormIfRequired(activity: Activity): ConsentForm? {
    // Clearing first means a form from an earlier call never survives a failed update.
    consent = null

    val information = requestConsentInfo(activity) ?: return null

    // The form is loaded only when isConsentFormAvailable is true. Otherwise consent stays null.
    if (information.isConsentFormAvailable) {
      consent = loadConsentForm(activity)
    }
    // the loaded form is only handed out while consent is required
    return if (information.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
      consent
    } else {
      null
    }
  }
}
