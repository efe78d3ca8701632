/*
 * Listens for tab reselection and, when HOME is reselected, hands an Event wrapping position 0 to
 * the view model's smooth scroll holder.
 */
package com.ixrezo.bookings.launch

import com.ixrezo.bookings.androidcommon.tab.HomeScreenBottomNavItem
import com.ixrezo.bookings.androidcommon.tab.TabLayoutEventProducer
import com.ixrezo.bookings.androidcommon.utils.Event

class TabReselectObserver(private val tabLayoutEventProducer: TabLayoutEventProducer, private val viewModel: PhoneLaunchFragmentViewModelImpl) {
    suspend fun observe() {
        // observe suspends for as long as this collection runs.
        tabLayoutEventProducer.onTabReselected.collect { item ->
            if (item == HomeScreenBottomNavItem.HOME) {
                viewModel._smoothScrollToPosition.p(Event(0))
            }
        }
    }
}
