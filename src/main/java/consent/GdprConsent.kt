package consent

import android.app.Activity
import c7.a_2
import c7.b_2
import c7.c_2
import c7.d_2
import c7.e_2
import c7.f_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Holds the result of the latest requestFormIfRequired call only, because each call resets it to
 * null first. It is set only inside this object.
 */
object GdprConsent {
  var consent: b_2? = null
    private set

  private fun buildFormRequest(activity: Activity): d_2 {
    val region = ConsentDialog.getRegion()

    // Only the EEA and NOT_EEA regions get the debug settings. Any other region, including null,
    // gets the plain request at the end.
    if (listOf(
            ConsentDialog.ConsentRegion.EEA,
            ConsentDialog.ConsentRegion.NOT_EEA
        ).contains(region)
    ) {
      val builder = d_2.a_2()
      builder.c(false)

      val debugBuilder = a_2.a_3(activity)
      ConsentDialog.getLogs()
          .forEach { debugBuilder.a(it) }

      // debug geography code: 1 for the EEA region, 2 otherwise
      val geography =
          if (region == ConsentDialog.ConsentRegion.EEA) 1 else 2
      debugBuilder.c(geography).b()

      builder.b(debugBuilder.b())
      builder.c(false)
      return builder.a()
    }
    return d_2.a_2()
        .c(false)
        .a()
  }

  private suspend fun loadConsentForm(activity: Activity): b_2? {
    // Suspends until one of the two callbacks runs. An error resumes with null instead of
    // throwing, so callers only need to check for null.
    return suspendCoroutine { cont ->
      val formLoadedCallback = FormLoadedCallback(cont)
      val formErrorCallback = FormErrorCallback(cont)
      f_2.b(activity, formLoadedCallback, formErrorCallback)
    }
  }

  private class FormLoadedCallback(
      private val cont: Continuation<b_2?>
  ) : f_2.b_2 {

    override fun a(consentForm: b_2) {
      cont.resume(consentForm)
    }
  }

  private class FormErrorCallback(
      private val cont: Continuation<b_2?>
  ) : f_2.a_2 {

    override fun b(formError: e_2) {
      cont.resume(null)
    }
  }

  private suspend fun requestConsentInfo(activity: Activity): c_2? {
    return suspendCoroutine { continuation ->
      val request = buildFormRequest(activity)
      val information = f_2.a(activity)

      information.b(activity,
          request,
          ConsentInfoUpdatedCallback(continuation, information),
          ConsentInfoErrorCallback(continuation))
    }
  }

  private class ConsentInfoUpdatedCallback(
      private val cont: Continuation<c_2?>,
      private val information: c_2
  ) : c_2.b_2 {

    override fun a() {
      cont.resume(information)
    }
  }

  private class ConsentInfoErrorCallback(
      private val cont: Continuation<c_2?>
  ) : c_2.a_2 {

    override fun a(formError: e_2) {
      cont.resume(null)
    }
  }

  suspend fun requestFormIfRequired(activity: Activity): b_2? {
    consent = null

    // When the info update fails, this returns null and consent stays null.
    val information = requestConsentInfo(activity) ?: return null

    // The form is loaded only when c() is true. Otherwise consent stays null.
    if (information.c()) {
      consent = loadConsentForm(activity)
    }
    // the loaded form is only handed out for consent status 2
    return if (information.a() == 2) {
      consent
    } else {
      null
    }
  }
}
