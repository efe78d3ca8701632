/*
 * Shows an attach-savings collapsible banner for a trip overview once its data has loaded. Compose
 * and prefetch both require an Overview input and derive the same key from its trip view id.
 * Prefetch starts the fetch under that key. Compose looks up the keyed view model, observes its
 * state and renders the banner only on success. On error it hands the failure to the error
 * boundary with the config's required flag.
 */
package com.ixrezo.trips.template.block.catalog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

import attachsavings.AttachSavingsCollapsibleBanner
import attachsavings.fetchAttachSavingsCollapsibleBanner
import attachsavings.getAttachSavingsBannerQuery
import attachsavings.getAttachSavingsBannerViewModel

import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs
import com.ixrezo.bookings.data.template.TemplateComponent
import com.ixrezo.trips.provider.LocalTripsTemplateBlockInputProvider
import com.ixrezo.trips.provider.LocalTripsTemplateErrorBoundaryProvider
import com.ixrezo.trips.template.block.TripsTemplateBlock
import com.ixrezo.trips.template.block.TripsTemplateBlockType
import com.ixrezo.trips.template.block.getBatching
import com.ixrezo.trips.template.block.getRequired
import com.ixrezo.trips.template.block.TripsTemplateContainerScope

import results.ResponseState

import blockmodifier.withBlockDefaults

object TripAttachSavingsCollapsibleBannerBlock : TripsTemplateBlock(TripsTemplateBlockType.TRIP_ATTACH_SAVINGS_COLLAPSIBLE_BANNER.type) {
    /**
     * For a trip view id of 42, the key is the block id followed by "_42". It is shared by compose
     * and prefetch.
     */
    private fun getViewModelKey(overview: TripsViewArgs.Overview): String = "${blockId}_${overview.tripViewId}"

    @Composable
    override fun compose(component: TemplateComponent, scope: TripsTemplateContainerScope<*>) {
        val overview = LocalTripsTemplateBlockInputProvider.current.inputs
            .filterIsInstance<TripsViewArgs.Overview>()
            .firstOrNull() ?: throw IllegalArgumentException("No input of type ${TripsViewArgs.Overview::class} found.")
        val key = getViewModelKey(overview)
        val errorHandler = LocalTripsTemplateErrorBoundaryProvider.current.onError
        val viewModel = getAttachSavingsBannerViewModel(key = key, batch = component.config.getBatching())
        // Delegating to collected state recomposes this block whenever the view model emits.
        val viewModelState by viewModel.state.collectAsState()
        // An error renders nothing. The config's required flag tells the error boundary how much
        // the failure matters.
        if (viewModelState is ResponseState.ErrorResponse) {
            errorHandler(component.config.getRequired(), key, component, {}, {})
        }
        // Only success renders the banner, so loading and any other state leave this block empty.
        if (viewModelState is ResponseState.SuccessResponse) {
            AttachSavingsCollapsibleBanner(
                modifier = Modifier.withBlockDefaults(),
                viewModel = viewModel,
                query = getAttachSavingsBannerQuery(tripViewId = overview.tripViewId),
                cacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
                fetchStrategy = FetchStrategy.CACHE_AND_NETWORK,
            )
        }
    }

    @Composable
    override fun prefetch(component: TemplateComponent) {
        val overview = LocalTripsTemplateBlockInputProvider.current.inputs
            .filterIsInstance<TripsViewArgs.Overview>()
            .firstOrNull() ?: throw IllegalArgumentException("No input of type ${TripsViewArgs.Overview::class} found.")
        val key = getViewModelKey(overview)
        // Uses the same key and batching value that compose passes to the view model lookup, so
        // both address the same keyed entry.
        fetchAttachSavingsCollapsibleBanner(tripViewId = overview.tripViewId, cacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK, fetchStrategy = FetchStrategy.CACHE_AND_NETWORK, batch = component.config.getBatching(), key = key)
    }
}
