/*
 * Hosts an anchored adaptive banner ad inside a layout container and ties the ad view to the
 * fragment's lifecycle. onViewCreated builds a fresh AdView sized to the screen width and puts it
 * in the container. onResume resumes the ad view and, until an ad has loaded, requests one only
 * when the network is available; onPause and onDestroyView pause and destroy it. The adLoaded flag
 * is shared between the lifecycle methods and the listener, which sets it on success or failure,
 * so a failed or unsent request is retried on the next resume. Each ad event is logged to
 * analytics under one name, and the container is hidden whenever no ad can be shown.
 */
package banner

import app.analytics.AnalyticsAction
import app.analytics.AnalyticsTracker
import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.main2.ViewIds
import com.selvator.water.R
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import consent.ConsentDialog
import app.format.TimeUtils
import services.CrashLogger

class BannerAdFragment : Fragment() {

    companion object {
        private const val adAnalyticsName: String = "ad"

        /**
         * Public read-only view of the private constant; the listener below logs every ad event
         * under this name.
         */
        val analyticsName: String
            get() = adAnalyticsName
    }

    /**
     * True only after the listener reports a loaded ad; onResume checks it so an ad already shown
     * is not requested again.
     */
    private var adLoaded: Boolean = false

    private val analytics = AnalyticsTracker.getInstance()
    /**
     * Assigned in onViewCreated, so onResume, onPause and onDestroyView rely on the view having
     * been created first.
     */
    private lateinit var adView: AdView

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.banner_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()

        // Create an ad.
        val adSize = computeAdSize()
        // A new ad view is built on each view creation, with its size and ad unit id set before
        // any loadAd call.
        adView = AdView(context).apply {
            setAdSize(adSize)
            adUnitId = getString(R.string.banner_ad_unit_id)
        }
        // The new ad view has no ad yet, so the next resume loads one.
        adLoaded = false

        requireView().findViewById<FrameLayout>(ViewIds.adContainer).apply {
            addView(adView)
            // The container height is fixed to the ad's height in pixels, so the layout reserves
            // the space before the ad arrives; width fills the parent.
            layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    adSize.getHeightInPixels(context)
            )
        }
    }

    /**
     * Destroys the ad view before the view hierarchy goes away; a fresh one is built if the view
     * is created again.
     */
    override fun onDestroyView() {
        adView.destroy()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        adView.resume()
        // Visibility is restored on each resume because an earlier load failure or missing network
        // may have hidden the container.
        requireView().findViewById<FrameLayout>(ViewIds.adContainer).visibility = View.VISIBLE

        if (!adLoaded) {
            loadAdIfConnected()
        }
    }

    override fun onPause() {
        super.onPause()
        adView.pause()
    }

    private fun setTestDevices() {
        val testDeviceIds = listOf("YOUR_TEST_DEVICE_ID")
        val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(configuration)
    }

    private fun configureAdRequest(builder: AdRequest.Builder) {
        // If the fragment is not attached, the method returns without adding any extras, leaving
        // the request unchanged.
        if (!ConsentDialog.isConsentGiven(context ?: return)) {
            // Request non-personalized ads without consent
            val localExtras: Bundle = Bundle()
            localExtras.putString("npa", "1")
            builder.addNetworkExtrasBundle(AdMobAdapter::class.java, localExtras)
        }
    }

    private fun computeAdSize(): AdSize {
        // Without an activity there is no window to measure, so the fixed smart banner size is
        // used instead.
        val activity = activity ?: return AdSize.SMART_BANNER
        // Determine the screen width to use.
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        val adWidthPixels = outMetrics.widthPixels.toFloat()

        // Converts pixels to density-independent units, which the adaptive size expects; e.g. 1080
        // px at density 2.75 gives 392.7, truncated to 392.
        val adWidth = (adWidthPixels / density).toInt()

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    private fun loadAdIfConnected() {
        val activity = context as Activity
        if (TimeUtils.isNetworkAvailable(activity)) {
            loadAd()
        } else {
            // No request is sent and adLoaded stays false, so the next resume tries again.
            requireView().findViewById<FrameLayout>(ViewIds.adContainer).visibility = View.GONE
        }
    }

    /**
     * Any exception while building or sending the request is logged and the container hidden
     * instead of propagating.
     */
    private fun loadAd() {
        try {
            val builder = AdRequest.Builder()
            // The test device list is applied globally on MobileAds before each request.
            setTestDevices()
            configureAdRequest(builder)
            // The listener is attached before loadAd so no callback for this request is missed.
            adView.adListener = BannerAdListener()
            adView.loadAd(builder.build())
        } catch (e: Throwable) {
            CrashLogger.INSTANCE.logException(e)
            requireView().findViewById<FrameLayout>(ViewIds.adContainer).visibility = View.GONE
        }
    }

    private inner class BannerAdListener : AdListener() {
        override fun onAdLoaded() {
            super.onAdLoaded()
            // Marks the ad as present so later resumes skip loading another one.
            adLoaded = true
            analytics.logAction(analyticsName, AnalyticsAction.LOAD)
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            super.onAdFailedToLoad(error)
            // Clearing the flag makes the next resume retry; the error's text is sent as the
            // analytics label.
            adLoaded = false
            requireView().findViewById<FrameLayout>(ViewIds.adContainer).visibility = View.GONE
            analytics.logAction(analyticsName, AnalyticsAction.FAILURE, label = error.toString())
        }

        override fun onAdClicked() {
            super.onAdClicked()
            analytics.logAction(analyticsName, AnalyticsAction.CLICK)
        }

        override fun onAdOpened() {
            super.onAdOpened()
            analytics.logAction(analyticsName, AnalyticsAction.OPEN)
        }

        override fun onAdClosed() {
            super.onAdClosed()
            analytics.logAction(analyticsName, AnalyticsAction.CLOSE)
        }

    }
}
