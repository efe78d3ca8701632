/*
 * Collects loading data into the view model's toolbar cache, storing each toolbar entry under its
 * step; loading data without toolbar data leaves the cache unchanged.
 */
package com.ixrezo.flights.flightsInfoSite.presentation

import com.ixrezo.flights.flightsInfoSite.data.FlightsInfoSiteLoadingData
import kotlinx.coroutines.flow.FlowCollector

internal class ToolbarDataCollector(
    private val viewModel: FlightsInfoSiteViewModelImpl
) : FlowCollector<FlightsInfoSiteLoadingData> {
    override suspend fun emit(value: FlightsInfoSiteLoadingData) {
        value.toolbarData?.let { toolbarData ->
            toolbarData.forEach {
                viewModel.cacheToolbarData.put(it.step, it)
            }
        }
    }
}
