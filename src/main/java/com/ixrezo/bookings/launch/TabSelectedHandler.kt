/*
 * Passes the item of each selected tab to the activity's tab-selected handler; the rest of the
 * selection is not used.
 */
package com.ixrezo.bookings.launch

import com.ixrezo.bookings.androidcommon.tab.SelectedTab
import kotlinx.coroutines.flow.FlowCollector

class TabSelectedHandler(private val activity: PhoneLaunchActivity) : FlowCollector<SelectedTab> {
    override suspend fun emit(value: SelectedTab) {
        activity.handleOnTabSelected(value.item)
    }
}
