/*
 * Collects co-brand action events and passes each one's content to the view model's bottom sheet
 * URL setter; events whose getContentIfNotHandled yields null are skipped.
 */
package com.ixrezo.bookings.launch

import com.ixrezo.bookings.androidcommon.utils.Event
import com.ixrezo.bookings.launch.cobrandbanner.CoBrandAction

import kotlinx.coroutines.flow.FlowCollector

class CoBrandSheetCollector(private val viewModel: PhoneLaunchFragmentViewModelImpl) :
    FlowCollector<Event<CoBrandAction>> {
    override suspend fun emit(value: Event<CoBrandAction>) {
        value.getContentIfNotHandled()?.let {
            viewModel.setCoBrandBottomSheetUrl(it)
        }
    }
}
