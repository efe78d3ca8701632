/*
 * Wraps the activity's trips-to-home check as a suspend function of the previous item and the new
 * selection, returning whatever the activity returns.
 */
package com.ixrezo.bookings.launch

import com.ixrezo.bookings.androidcommon.tab.HomeScreenBottomNavItem
import com.ixrezo.bookings.androidcommon.tab.SelectedTab

class TripsToHomeTabFilter(private val activity: PhoneLaunchActivity) {
    suspend operator fun invoke(
        previous: HomeScreenBottomNavItem?,
        selected: SelectedTab
    ) = activity.fromTripsToHomeTab(previous, selected)
}
