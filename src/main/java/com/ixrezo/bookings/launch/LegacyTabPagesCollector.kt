/*
 * Passes each list of tabbed pages to the activity's pager adapter, dropping the list while that
 * adapter is still null.
 */
package com.ixrezo.bookings.launch

import com.ixrezo.bookings.launch.page.HomeScreenTabbedPage
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector to handle legacy pages
 */
class LegacyTabPagesCollector(private val activity: PhoneLaunchActivity) : FlowCollector<List<HomeScreenTabbedPage>> {
    override suspend fun emit(value: List<HomeScreenTabbedPage>) {
        activity.pagerAdapter?.submitItems(value)
    }
}
