/*
 * Forwards each emitted list of tabbed pages to the activity's pager adapter. While the adapter is
 * still null, the list is dropped and not kept for later.
 */
package com.ixrezo.bookings.launch

import com.ixrezo.bookings.launch.page.HomeScreenTabbedPage
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector to handle compose rendered pages
 */
class ComposeTabPagesCollector(private val activity: PhoneLaunchActivity) : FlowCollector<List<HomeScreenTabbedPage>> {
    override suspend fun emit(value: List<HomeScreenTabbedPage>) {
        activity.pagerAdapter?.submitItems(value)
    }
}
