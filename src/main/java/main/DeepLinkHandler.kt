/*
 * Maps a link's final path segment to a tab index and moves the main pager to that tab.
 */
package main

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.main2.MainFragment
import com.selvator.water.R

/**
 * Switches the main screen's tab from a link whose last path segment names it (home, statistics,
 * logs). Any other link, or no main screen yet, leaves the screen as it is.
 */
class DeepLinkHandler(private val activity: FragmentActivity) {

    fun handle(uri: String) {
        // Unknown segments, or a link with no path, reach the else branch and return before any
        // fragment is touched.
        val tabIndex = when (Uri.parse(uri).lastPathSegment) {
            "home" -> MainFragment.homeTabIndex
            "statistics" -> MainFragment.statisticsTabIndex
            "logs" -> MainFragment.logsTabIndex
            else -> return
        }
        // The fragment is found by tag, so this works only after the main fragment has been added
        // with that tag.
        val mainFragment = activity.supportFragmentManager.findFragmentByTag(MainFragment.fragmentTag) ?: return
        // A fragment whose view does not exist yet gives null, which ends the call.
        val pager = mainFragment.view?.findViewById<ViewPager>(R.id.viewpager) ?: return
        pager.currentItem = tabIndex
    }
}
