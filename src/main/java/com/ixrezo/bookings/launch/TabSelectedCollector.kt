/*
 * Runs the shared work for a newly selected home tab: it resets the pager transition, hides the
 * keyboard, announces the change for accessibility and lets the activity fetch messages. Per-tab
 * work then starts the screen-view performance tracker with that tab's screen id. Profile also
 * refreshes the account and logs the account page load. Every selection ends with a
 * global-navigation tracking call.
 */
package com.ixrezo.bookings.launch

import com.ixrezo.analytics.tracking.OmnitureTracking
import com.ixrezo.bookings.R
import com.ixrezo.bookings.androidcommon.tab.HomeScreenBottomNavItem
import com.ixrezo.bookings.androidcommon.tab.SelectedTab
import com.ixrezo.bookings.androidcommon.utils.Ui
import com.ixrezo.communications.fragment.FenroNixMessagePreviewsFragment
import com.ixrezo.inbox.navigation.presentation.InboxContainerFragment
import com.ixrezo.performance.tracker.model.ScreenId
import kotlinx.coroutines.flow.FlowCollector

class TabSelectedCollector(val activity: PhoneLaunchActivity) : FlowCollector<SelectedTab> {
    override suspend fun emit(selectedTab: SelectedTab) {
        activity.viewPager.setPageTransformer(HomePageTransformer())
        Ui.hideKeyboard(activity.rootLayout, 0)
        activity.viewPager.announceForAccessibility(
            activity.resources.getString(R.string.tab_selected_announcement)
        )
        activity.handleFetchMessages(selectedTab)
        when (selectedTab.item) {
            HomeScreenBottomNavItem.PROFILE -> {
                activity.refreshAccount()
                OmnitureTracking.trackAccountPageLoad()
                activity.viewModel.trackScreenViewStartPerformanceTracker(ScreenId.ACCOUNT_HOME)
            }
            HomeScreenBottomNavItem.INBOX -> {
                // The inbox position is looked up in the bottom-nav items, so the fragment in that
                // pager slot can be checked. Its class picks which screen id is tracked.
                val fragmentPos = activity.bottomNavHelper.items.indexOf(HomeScreenBottomNavItem.INBOX)
                val fragment = activity.getFragment(fragmentPos)
                if (fragment is FenroNixMessagePreviewsFragment) {
                    activity.messagePreviewsViewModel.refreshPage()
                    activity.viewModel.trackScreenViewStartPerformanceTracker(ScreenId.VRBO_INBOX)
                } else if (fragment is InboxContainerFragment) {
                    activity.viewModel.trackScreenViewStartPerformanceTracker(ScreenId.INBOX)
                }
            }
            HomeScreenBottomNavItem.HOME -> {
                activity.viewModel.trackScreenViewStartPerformanceTracker(ScreenId.HOME)
            }
            HomeScreenBottomNavItem.SEARCH -> {
                activity.viewModel.trackScreenViewStartPerformanceTracker(ScreenId.SEARCH_LOB)
            }
            else -> { }
        }

        // Runs for every tab, including those the when ignores.
        OmnitureTracking.trackGlobalNavigation(selectedTab.item)
    }

}
