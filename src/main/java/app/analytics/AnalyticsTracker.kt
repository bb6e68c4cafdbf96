/*
 * Sends analytics events to Firebase Analytics and also records each one as a line in CrashLogger.
 * Category and action text are lower-cased and joined with underscores into one Firebase event
 * name, and the label is carried as a bundle parameter. A single instance is kept in the companion
 * object, so init must run before getInstance or the lateinit field throws. Collection for both
 * Firebase and Crashlytics follows ConsentDialog.isConsentRequired, which is applied at
 * construction and again whenever syncAnalyticsEnabled is called.
 */
package app.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import consent.ConsentDialog
import services.CrashLogger
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

class AnalyticsTracker private constructor(
    private val context: Context
) {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    init {
        syncAnalyticsEnabled()
    }

    private fun sendEvent(
        category: String,
        action: String,
        label: String
    ) {
        // Example: category "Main Screen", action "OPEN" and an empty label give the event
        // "main_screen_open" with label "-".
        val cat = toSnakeCase(category)
        var act = toSnakeCase(action)
        // An empty label is sent as "-" in the bundle, while the debug log below prints the raw
        // label.
        val lab = if (label.isEmpty()) "-" else label
        if (cat.isNotEmpty()) {
            act = cat + "_" + act
        }
        Log.d("Analytics", "$act $label")
        val bundle = Bundle()
        bundle.putString("label", lab)
        firebaseAnalytics.logEvent(act, bundle)
    }


    private fun toSnakeCase(str: String): String {
        if (str.isEmpty()) {
            return str
        }
        // Splitting on single spaces means repeated spaces yield empty words and double
        // underscores, because only trailing empty words are dropped.
        val words = str.lowercase(Locale.ROOT).split(" ".toRegex()).dropLastWhile {
            it.isEmpty()
        }.toTypedArray()
        val result = StringBuilder()
        result.append(words[0])
        for (i in 1 until words.size) {
            result.append("_")
            result.append(words[i])
        }
        return result.toString()
    }

    fun logEvent(category: String, action: String, label: String = "") {
        sendEvent(category, action, label)
        CrashLogger.INSTANCE.log("$category: $action: $label")
    }

    fun logScreen(activity: Activity?, screenName: AnalyticsScreen) {
        logAction(
            screenName.name,
            AnalyticsAction.OPEN
        )

        if(activity != null) {
            firebaseAnalytics.setCurrentScreen(activity, screenName.toString(), null)
        }
    }

    fun syncAnalyticsEnabled() {
        val enabled: Boolean = ConsentDialog.isConsentRequired(context)
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
        CrashLogger.INSTANCE.setCrashlyticsEnabled(enabled)
    }

    fun logAction(category: String, action: AnalyticsAction, label: String = "") {
        logEvent(category, action.name, label)
    }


    @Suppress("unused")
    fun flush() {
        firebaseAnalytics.resetAnalyticsData()
    }

    companion object {

        private lateinit var instance: AnalyticsTracker

        /**
         * Each call replaces any earlier instance.
         */
        fun init(context: Context): AnalyticsTracker {
            setInstance(AnalyticsTracker(context))
            return getInstance()
        }

        fun getInstance(): AnalyticsTracker {
            return instance
        }

        fun setInstance(instance: AnalyticsTracker) {
            Companion.instance = instance
        }

    }
}
