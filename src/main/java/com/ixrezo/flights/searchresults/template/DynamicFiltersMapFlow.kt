/*
 * A cold flow: each collect call collects the upstream anew through a fresh mapping collector, so
 * each upstream value yields one filter downstream.
 */
package com.ixrezo.flights.searchresults.template

import com.eg.android.core.template.models.TemplateComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DynamicFiltersMapFlow<T>(
    private val upstream: Flow<T>,
    private val filterFunc: (T, TemplateComponent) -> Boolean,
) : Flow<TemplateFilter> {
    override suspend fun collect(collector: FlowCollector<TemplateFilter>) {
        upstream.collect(DynamicFiltersMapCollector(collector, filterFunc))
    }
}
