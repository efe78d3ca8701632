/*
 * Passes each emitted index unchanged to the action callback as an OnLastVisibleItemChange event.
 */
package com.ixrezo.cars.search

import kotlinx.coroutines.flow.FlowCollector

internal class CheckLastVisibleResultItemIndexCollector(private val action: (action: CarSearchResultsEvent) -> Unit) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        action.invoke(CarSearchResultsEvent.OnLastVisibleItemChange(value))
    }
}
