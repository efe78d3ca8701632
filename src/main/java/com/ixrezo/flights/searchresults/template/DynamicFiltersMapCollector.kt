/*
 * Maps each upstream value to a filter that closes over that value and emits it downstream; emit
 * suspends until the downstream collector returns.
 */
package com.ixrezo.flights.searchresults.template

import com.eg.android.core.template.models.TemplateComponent
import kotlinx.coroutines.flow.FlowCollector

class DynamicFiltersMapCollector<T>(
    private val downstream: FlowCollector<TemplateFilter>,
    private val filterFunc: (T, TemplateComponent) -> Boolean,
) : FlowCollector<T> {
    override suspend fun emit(value: T) =
        downstream.emit(TemplateFilter { component -> filterFunc(value, component) })
}
