/*
 * Collects bottom-nav items and discards every one, for places that must supply a collector but
 * want no reaction.
 */
package com.ixrezo.bookings.launch

import com.ixrezo.bookings.androidcommon.tab.HomeScreenBottomNavItem
import kotlinx.coroutines.flow.FlowCollector

object BottomNavIgnoringCollector : FlowCollector<HomeScreenBottomNavItem> {
    override suspend fun emit(value: HomeScreenBottomNavItem) {
        // ignore
    }
}
