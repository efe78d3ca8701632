/*
 * Shows a floating map button for a trip template block, but only when the screen is narrower than
 * 840 in width. compose and prefetch both take the TripsViewArgs from the block inputs and build
 * the same view-model key from the block id and trip id. That shared key lets the rendered button
 * and the prefetched data refer to the same state. prefetch also reports loading start, completion
 * and errors to the template's loading-state and error-boundary providers. fetchBlockData loads
 * the map data directly by trip and trip item id.
 */
package com.ixrezo.trips.template.block.catalog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import app.pelbero.PelbeRoButtonView
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs
import com.ixrezo.bookings.androidcommon.util.ScreenDimensionProvider
import com.ixrezo.bookings.data.template.TemplateComponent
import com.ixrezo.trips.common.navigation.tags
import com.ixrezo.trips.common.navigation.tripId
import com.ixrezo.trips.common.navigation.tripItemId
import com.ixrezo.trips.provider.LocalTripsTemplateBlockInputProvider
import com.ixrezo.trips.provider.LocalTripsTemplateErrorBoundaryProvider
import com.ixrezo.trips.provider.LocalTripsTemplateLoadingStateProvider
import com.ixrezo.trips.template.block.TripsTemplateBlock
import com.ixrezo.trips.template.block.TripsTemplateBlockType
import com.ixrezo.trips.template.block.TripsTemplateContainerScope
import com.ixrezo.trips.template.block.batching
import com.ixrezo.trips.template.block.required

object TripFloatingMapButtonBlock : TripsTemplateBlock(TripsTemplateBlockType.TRIP_FLOATING_MAP_BUTTON_BLOCK.type) {

    /**
     * The key joins blockId and the trip id with an underscore, so block id "b" and trip id "42"
     * give "b_42".
     */
    private fun getViewModelKey(args: TripsViewArgs): String {
        return "$blockId${"_"}${args.tripId}"
    }

    @Composable
    private fun shouldDisplayFloatingButton(): Boolean {
        // Floating button should be displayed on a mobile only
        val configuration = LocalConfiguration.current
        val context = LocalContext.current
        // Keyed on configuration and context, so a rotation or resize creates a new provider that
        // reads the new width.
        val screenDimensionProvider = remember(configuration, context) {
            ScreenDimensionProvider(context)
        }
        // A width of exactly 840 counts as not mobile, and the block then renders and prefetches
        // nothing.
        val isMobile = screenDimensionProvider.width < 840
        return isMobile
    }

    @Composable
    override fun compose(component: TemplateComponent, scope: TripsTemplateContainerScope<out Any>) {
        if (shouldDisplayFloatingButton()) {
            // If several inputs are TripsViewArgs, the first is used. If none is, requireNotNull
            // throws IllegalArgumentException with this message.
            val args = requireNotNull(
                LocalTripsTemplateBlockInputProvider.current.inputs.firstOrNull { it is TripsViewArgs } as? TripsViewArgs
            ) { "No input of type ${TripsViewArgs::class} found." }
            // prefetch builds the same key, so the rendered button and its prefetched data share
            // one view-model entry.
            val viewModelKey = remember(args) { getViewModelKey(args) }

            PelbeRoButtonView.renderPelbeRoButton(
                tripId = args.tripId.orEmpty(),
                tripItemId = args.tripItemId,
                tags = args.tags,
                viewModelKey = viewModelKey,
                cacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
                fetchStrategy = FetchStrategy.CACHE_AND_NETWORK,
                batching = component.config.batching,
            )
        }
    }

    /**
     * Unlike compose and prefetch, this suspend fetch has no screen-width check.
     */
    override suspend fun fetchBlockData(component: TemplateComponent, args: TripsViewArgs) {
        PelbeRoButtonView.fetchTripsMapData(
            tripId = args.tripId.orEmpty(),
            tripItemId = args.tripItemId,
        )
    }

    @Composable
    override fun prefetch(component: TemplateComponent) {
        if (shouldDisplayFloatingButton()) {
            val args = requireNotNull(
                LocalTripsTemplateBlockInputProvider.current.inputs.firstOrNull { it is TripsViewArgs } as? TripsViewArgs
            ) { "No input of type ${TripsViewArgs::class} found." }
            val viewModelKey = remember(args) { getViewModelKey(args) }
            // Composition locals are read here, during composition, so the callbacks below use
            // these captured values.
            val onError = LocalTripsTemplateErrorBoundaryProvider.current.onError
            val loadingStateProvider = LocalTripsTemplateLoadingStateProvider.current
            PelbeRoButtonView.renderFloatingMapButtonData(
                tripId = args.tripId.orEmpty(),
                tripItemId = args.tripItemId,
                refreshKey = loadingStateProvider.refreshKey.value,
                viewModelKey = viewModelKey,
                cacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
                fetchStrategy = FetchStrategy.CACHE_AND_NETWORK,
                batching = component.config.batching,
                onLoadingComplete = { loadingStateProvider.onLoadingComplete.invoke(viewModelKey, component) },
                onLoadingStart = { loadingStateProvider.onLoadingStart.invoke(viewModelKey, component) },
                onError = {
                    onError(
                        component.config.required,
                        viewModelKey,
                        component,
                        { },
                        { }
                    )
                }
            )
        }
    }
}
