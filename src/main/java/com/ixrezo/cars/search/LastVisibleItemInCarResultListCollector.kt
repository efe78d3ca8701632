/*
 * Reports the last visible list index as an OnLastVisibleItemChange event after subtracting the
 * adjustment count read from Compose State, and drops null emissions.
 */
package com.ixrezo.cars.search

import androidx.compose.runtime.getValue
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

internal class LastVisibleItemInCarResultListCollector(private val action: (action: CarSearchResultsEvent) -> Unit, adjustmentItemCountDelegate: State<Int>) : FlowCollector<Int?> {
    private val adjustmentItemCount: Int by adjustmentItemCountDelegate

    /**
     * The adjustment is read again on each emission, so index 12 with an adjustment of 2 sends 10.
     */
    override suspend fun emit(value: Int?) {
        value?.let { scrollDown ->
            action.invoke(CarSearchResultsEvent.OnLastVisibleItemChange(scrollDown - adjustmentItemCount))
        }
    }
}
