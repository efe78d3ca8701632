/*
 * Turns each bottom-nav item collected from a flow into an action on the launch activity. Items
 * other than Trips and Profile are dropped.
 */
package com.ixrezo.bookings.launch

import com.ixrezo.bookings.androidcommon.navigation.TripsAction
import com.ixrezo.bookings.androidcommon.tab.HomeScreenBottomNavItem
import kotlinx.coroutines.flow.FlowCollector

class BottomNavActionCollector(private val activity: PhoneLaunchActivity) : FlowCollector<HomeScreenBottomNavItem> {
    override suspend fun emit(value: HomeScreenBottomNavItem) {
        if (value === HomeScreenBottomNavItem.TRIPS) {
            activity.viewModel.handleTripsAction(TripsAction.ReturnToTripsHomeScreenAction)
        } else if (value === HomeScreenBottomNavItem.PROFILE) {
            // The account fragment may be absent. In that case the scroll is skipped, but the
            // refresh below still runs.
            activity.accountFragment?.smoothScrollToTop()
            activity.accountFragmentSharedViewModel.forceAccountRefresh()
        }
    }
}
