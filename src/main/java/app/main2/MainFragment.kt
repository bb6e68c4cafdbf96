/*
 * Builds the main screen as a three-page tabbed pager (home, statistics, logs) and opens settings
 * full screen when the action bar is clicked. onCreateView inflates the layout, wires the action
 * bar click handler, then calls setupViewPager, which creates the adapter in the child fragment
 * manager, attaches the page listener and links the tabs. Page indices are private constants
 * exposed read-only through the companion, and the listener and setTabIcons compare against them,
 * so the order of pages added in createPagerAdapter must match them.
 */
package app.main2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.analytics.AnalyticsScreen
import app.analytics.AnalyticsTracker
import app.dialogs.RateAppHelper
import app.dialogs.SettingsFragment
import app.logs.LogsFragment
import app.main.HomeFragment
import com.selvator.water.ActionBarFragment
import com.selvator.water.R
import com.google.android.material.tabs.TabLayout
import statistics.StatisticsFragment

class MainFragment : Fragment() {

  /**
   * The getters let other classes address tabs by index; each value must equal the position its
   * fragment is added at in createPagerAdapter.
   */
  companion object {
    val homeTabIndex: Int
      get() = PAGE_HOME

    val logsTabIndex: Int
      get() = PAGE_LOGS

    val statisticsTabIndex: Int
      get() = PAGE_STATISTICS

    val fragmentTag: String
      get() = FRAGMENT_TAG

    private const val PAGE_HOME = 0
    private const val PAGE_STATISTICS = 1
    private const val PAGE_LOGS = 2

    private val FRAGMENT_TAG = "MAIN_FRAGMENT"
  }

  /**
   * Pages are served from a plain list in insertion order, so position 0 is the first fragment
   * added; asking for a position past the added count throws IndexOutOfBoundsException.
   */
  inner class TabPagerAdapter(manager: FragmentManager) :
      FragmentPagerAdapter(manager) {

    private val fragments: MutableList<Fragment> = ArrayList()

    override fun getItem(position: Int): Fragment {
      return fragments[position]
    }

    override fun getCount(): Int {
      return fragments.size
    }

    /**
     * With no title, the tabs show only the icons set by setTabIcons.
     */
    override fun getPageTitle(position: Int): CharSequence? {
      return null
    }

    fun addFragment(fragment: Fragment) {
      fragments.add(fragment)
    }
  }

  val tracker: AnalyticsTracker = AnalyticsTracker.getInstance()

  private fun createPagerAdapter(manager: FragmentManager): TabPagerAdapter {
    val adapter = TabPagerAdapter(manager)
    adapter.addFragment(HomeFragment())
    adapter.addFragment(StatisticsFragment())
    adapter.addFragment(LogsFragment())
    return adapter
  }

  /**
   * Puts a new SettingsFragment into full_screen_container and records it on the back stack under
   * its tag, so Back removes it and restores the previous content; without a fragment manager
   * nothing happens.
   */
  private fun showFullScreenFragment() {
    val manager = this.fragmentManager ?: return

    val transaction = manager.beginTransaction() ?: return

    val fragment = SettingsFragment()
    transaction.replace(R.id.full_screen_container, fragment, SettingsFragment.TAG)
    transaction.addToBackStack(SettingsFragment.TAG)
    transaction.commit()
  }

  private fun setTabIcons(layout: TabLayout) {
    // Icons are set by fixed index with !!, so any other tab count is skipped rather than risking
    // a null tab.
    if (layout.tabCount != 3) {
      return
    }

    layout.getTabAt(PAGE_HOME)!!
        .setIcon(R.drawable.ic_home)

    layout.getTabAt(PAGE_STATISTICS)!!
        .setIcon(R.drawable.ic_statistics)

    layout.getTabAt(PAGE_LOGS)!!
        .setIcon(R.drawable.ic_logs)
  }

  private inner class PageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * Logs the screen for the selected page; selecting statistics may also show the rate dialog,
     * and activity!! throws if the fragment is detached at that moment.
     */
    override fun onPageSelected(position: Int) {
      if (position == homeTabIndex) {
        tracker.logScreen(
            activity,
            AnalyticsScreen.HOME)
      } else if (position == statisticsTabIndex) {
        tracker.logScreen(
            activity,
            AnalyticsScreen.STATISTICS)

        RateAppHelper(activity!!)
            .maybeShowRateDialog()
      } else if (position == logsTabIndex) {
        tracker.logScreen(activity, AnalyticsScreen.LOGS_LIST)
      }
    }
  }

  fun setupViewPager(
    tabs: TabLayout,
    viewpager: ViewPager) {
    // The pages are nested fragments, so they live in the child fragment manager.
    val adapter = createPagerAdapter(childFragmentManager)

    viewpager.adapter = adapter
    viewpager.addOnPageChangeListener(PageChangeListener())
    // A limit of 2 on each side keeps all three pages alive from any position, so switching tabs
    // never recreates a page.
    viewpager.offscreenPageLimit = 2
    viewpager.currentItem = 0
    tabs.visibility = View.VISIBLE

    // setupWithViewPager rebuilds the tabs from the adapter, so icons are applied only after this
    // call.
    tabs.setupWithViewPager(viewpager)
    setTabIcons(tabs)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.main_fragment, container, false)

    (childFragmentManager.findFragmentByTag(
        "action_bar_fragment") as ActionBarFragment)
        .apply {
          // The fragment tagged "action_bar_fragment" must already exist in the child manager when
          // the view is created, or the cast fails.
          this.setClickHandler { showFullScreenFragment() }
        }

    val tabs = view.findViewById<TabLayout>(ViewIds.tabs)

    val pager = view.findViewById<ViewPager>(ViewIds.viewpager)
    setupViewPager(tabs, pager)

    // The pager opens on page 0, so the home screen is logged once here for each created view.
    tracker.logScreen(activity, AnalyticsScreen.HOME)
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
