/*
 * Loads and renders the trip overview header as a template block. prefetch takes the trip view id
 * from Overview args and loads header data with in-memory-and-disk caching and cache-and-network
 * fetching. It then hands the header query state to TripsObserveComponentQuery under the same
 * view-model key. compose draws the header for that key and updates the shared elevation flag as
 * the header is laid out.
 */
package com.ixrezo.trips.template.block.catalog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs
import com.ixrezo.bookings.data.template.TemplateComponent
import com.ixrezo.trips.common.navigation.tripId
import com.ixrezo.trips.provider.LocalTripsTemplateBlockInputProvider
import com.ixrezo.trips.provider.LocalTripsTemplateLoadingStateProvider
import com.ixrezo.trips.provider.LocalTripsTemplateScrollStateProvider
import com.ixrezo.trips.template.block.TripsObserveComponentQuery
import com.ixrezo.trips.template.block.TripsTemplateBlock
import com.ixrezo.trips.template.block.TripsTemplateBlockType
import com.ixrezo.trips.template.block.TripsTemplateContainerScope
import com.ixrezo.trips.template.block.batching
import com.ixrezo.trips.template.block.tripType
import zaltavio.fetchHeaderData
import zaltavio.headerQueryAsState
import zaltavio.headerViewForKey
import zaltavio.loadHeaderData

object ZaltaVioContentBlock : TripsTemplateBlock(TripsTemplateBlockType.TRIP_OVERVIEW_HEADER_CONTENT_BLOCK.type) {
    /**
     * Both strategies are used only by loadHeaderData in prefetch. fetchBlockData passes neither.
     */
    private val cacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK
    private val fetchStrategy = FetchStrategy.CACHE_AND_NETWORK

    /**
     * The key joins type and trip type with an underscore, e.g. "a" and "b" give "a_b". compose,
     * prefetch and the observed query all use it, so they refer to the same header entry.
     */
    private fun getViewModelKey(component: TemplateComponent): String = "${component.type}_${component.config.tripType}"

    @Composable
    override fun compose(component: TemplateComponent, scope: TripsTemplateContainerScope<*>) {
        val scrollProvider = LocalTripsTemplateScrollStateProvider.current
        // After each layout, the flag is set true when isVisible reports the header as not visible
        // for the current scroll state, and false when it is visible.
        val modifier = Modifier.onGloballyPositioned { coordinates ->
            scrollProvider.isElevationThresholdMet.value = !coordinates.isVisible(scrollProvider.scrollState)
        }
        headerViewForKey(getViewModelKey(component), modifier, component.config.batching)
    }

    override suspend fun fetchBlockData(component: TemplateComponent, args: TripsViewArgs) {
        // If the args carry no trip id, an empty string is sent rather than skipping the fetch.
        fetchHeaderData(
            tripViewId = args.tripId ?: "",
            strategy = component.config.batching
        )
    }

    @Composable
    override fun prefetch(component: TemplateComponent) {
        // Unlike the not-authorized block, only Overview args are accepted. If none is present,
        // requireNotNull throws IllegalArgumentException during composition.
        val args = requireNotNull(
            LocalTripsTemplateBlockInputProvider.current.inputs
                .firstOrNull { it is TripsViewArgs.Overview } as? TripsViewArgs.Overview
        ) { "No input of type ${TripsViewArgs.Overview::class} found." }

        val refreshKey = LocalTripsTemplateLoadingStateProvider.current.refreshKey
        // Passing the refresh key's current value means a new refresh key gives this load call
        // different arguments.
        loadHeaderData(
            tripViewId = args.tripViewId,
            viewModelKey = getViewModelKey(component),
            refreshKey = refreshKey.value,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            strategy = component.config.batching,
        )

        // The lambda supplies the header query state for this key and batching strategy.
        // TripsObserveComponentQuery receives it together with the component.
        TripsObserveComponentQuery(
            viewModelKey = getViewModelKey(component),
            component = component,
        ) {
            headerQueryAsState(getViewModelKey(component), strategy = component.config.batching)
        }
    }
}
