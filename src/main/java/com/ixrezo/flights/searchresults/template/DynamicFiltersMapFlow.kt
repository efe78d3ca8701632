package com.ixrezo.flights.searchresults.template

import com.ixrezo.bookings.data.template.TemplateComponent
import registry.Flow2
import registry.FlowCollector

class DynamicFiltersMapFlow<T>(
    private val upstream: Flow2<T>,
    private val filterFunc: (T, TemplateComponent) -> Boolean,
) : Flow2<TemplateFilter> {
    override suspend fun collect(collector: FlowCollector<TemplateFilter>) {
        // Every collect subscribes upstream again, and each upstream value becomes one
        // TemplateFilter.
        upstream.collect(DynamicFiltersMapCollector(collector, filterFunc))
    }
}
