/*
 * Tracks a page load each time the HOME tab is selected, reporting the current trip folders and
 * whether the last activity signal marks a warm start.
 */
package com.ixrezo.bookings.launch

import com.ixrezo.bookings.androidcommon.tab.HomeScreenBottomNavItem
import com.ixrezo.bookings.androidcommon.tab.SelectedTab
import com.ixrezo.bookings.androidcommon.tab.TabLayoutEventProducer
import com.ixrezo.bookings.services.lastActivitySignal.LastActivitySignalDataModel

class SelectedTabObserver(private val tabLayoutEventProducer: TabLayoutEventProducer, private val viewModel: PhoneLaunchFragmentViewModelImpl) {
    suspend fun observe() {
        tabLayoutEventProducer.selectedTab.collect { tab: SelectedTab ->
            if (tab.item == HomeScreenBottomNavItem.HOME) {
                // A missing value, or one that is not a LastActivitySignalDataModel, counts as not
                // warm because the safe cast yields null.
                val isWarmStart = (viewModel.lastActivitySignal.value as? LastActivitySignalDataModel)?.signal == "WARM"

                viewModel.launchTracking.trackPageLoad(viewModel.tripFolderOfflineDataSource.tripFolders.value, isWarmStart)
            }
        }
    }
}
