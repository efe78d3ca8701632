/*
 * A template block that shows trip insurance details, loading them through a shared query model
 * keyed per trip item. prefetch runs in composition. It marks the block as loading, fetches the
 * insurance request under a key built from block id, trip id and trip item id, and reports
 * completion or errors to the template providers. compose looks up the shared model by that same
 * key and renders its state, so both methods must derive the key identically. fetchBlockData warms
 * the cache outside composition using the same strategies.
 */
package com.ixrezo.trips.template.block.catalog

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs
import com.ixrezo.bookings.data.template.TemplateComponent
import com.ixrezo.trips.common.navigation.tripId
import com.ixrezo.trips.common.navigation.tripItemId
import com.ixrezo.trips.provider.localTripsTemplateBlockInputProvider
import com.ixrezo.trips.provider.localTripsTemplateErrorBoundaryProvider
import com.ixrezo.trips.provider.localTripsTemplateLoadingStateProvider
import com.ixrezo.trips.template.block.TripsTemplateBlock
import com.ixrezo.trips.template.block.TripsTemplateBlockType
import com.ixrezo.trips.template.block.TripsTemplateContainerScope
import com.ixrezo.trips.template.block.batching
import com.ixrezo.trips.template.block.required
import com.ixrezo.trips.template.error.fullPageErrorCallbacksForSharedUiResult
import graphql.TripsInsuranceDetailsRequest
import lifecycle.collectAsStateWithLifecycle
import mappers.AttachRecInputMapper
import modifiers.blockContainer
import navigation.LocalNavigationActionHandler
import providers.trackingProvider
import tracking.trackingFrom
import solverio.SolveRioComponent
import solverio.fetchSolveRioComponent
import solverio.getSolveRioSharedUIModel
import solverio.prefetchSolveRio

/**
 * Template block For Trip Details Insurance
 **/
object TripDetailsInsuranceBlock : TripsTemplateBlock(TripsTemplateBlockType.TRIPS_INSURANCE_BLOCK.type) {
    /**
     * Shared by fetchBlockData and prefetch, so the warm-up and the composed fetch read and write
     * the same cached entries.
     */
    private val cacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK
    private val fetchStrategy = FetchStrategy.CACHE_AND_NETWORK

    /**
     * Example: blockId "b", tripId "t1" and a null tripItemId give "b_t1_null", because Kotlin
     * string interpolation renders null as "null".
     */
    private fun viewModelKey(component: TemplateComponent, args: TripsViewArgs) =
        "${blockId}_${args.tripId}_${args.tripItemId}"

    @Composable
    @Suppress("CompositionLocalAllowlist")
    override fun compose(component: TemplateComponent, scope: TripsTemplateContainerScope<*>) {
        // Takes the first TripsViewArgs among the block inputs and fails composition if there is
        // none.
        val args = localTripsTemplateBlockInputProvider.current.inputs.filterIsInstance<TripsViewArgs>().firstOrNull()
            ?: throw IllegalArgumentException("No input of type ${TripsViewArgs::class} found.")
        val actionHandler = LocalNavigationActionHandler.current
        // Recomputed only when the component or trip ids change, so recompositions keep pointing
        // at the same shared model.
        val viewModelKey = remember(component, args.tripId, args.tripItemId) {
            TripDetailsInsuranceBlock.viewModelKey(component, args)
        }
        // Because the key matches the one prefetch uses, this resolves to the model that prefetch
        // fills.
        val queryController = getSolveRioSharedUIModel(viewModelKey, component.config.batching)
        // Collection follows the lifecycle, so updates are only collected while the owner is
        // active.
        val sharedUiResult = queryController.state.collectAsStateWithLifecycle()
        Box(
            modifier = Modifier.blockContainer(),
            contentAlignment = Alignment.Center
        ) {
            SolveRioComponent(state = sharedUiResult, onNavigate = actionHandler::navigate)
        }
    }

    override suspend fun fetchBlockData(component: TemplateComponent, args: TripsViewArgs) {
        // A null tripItemId is sent as an empty string through orEmpty, unlike the key, which
        // would contain "null".
        prefetchSolveRio(
            TripsInsuranceDetailsRequest(
                tripItemId = args.tripItemId.orEmpty(),
                attachRecInput = AttachRecInputMapper(args.tripId)
            ),
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            batching = component.config.batching,
        )
    }

    @Composable
    override fun prefetch(component: TemplateComponent) {
        // The base class prefetch runs before this block's own loading steps.
        super.prefetch(component)
        val args = localTripsTemplateBlockInputProvider.current.inputs.filterIsInstance<TripsViewArgs>().firstOrNull()
            ?: throw IllegalArgumentException("No input of type ${TripsViewArgs::class} found.")
        val viewModelKey = remember(component, args.tripId, args.tripItemId) {
            TripDetailsInsuranceBlock.viewModelKey(component, args)
        }
        val loadingStateProvider = localTripsTemplateLoadingStateProvider.current
        // Loading is reported before the fetch starts, so the onLoadingComplete or onError call
        // that follows has a started entry for this key.
        loadingStateProvider.onLoadingStart(viewModelKey, component)
        val onError = localTripsTemplateErrorBoundaryProvider.current.onError
        val queryController = getSolveRioSharedUIModel(viewModelKey, component.config.batching)
        val tracking = trackingFrom(trackingProvider.current)
        // The callbacks read the model's state lazily, so they see the result current when an
        // error is handled, not the result at composition.
        val (onUnexpectedApiError, onExpectedApiError) = fullPageErrorCallbacksForSharedUiResult(
            tracking = tracking,
            getSharedUiResult = { queryController.state.value }
        )
        val onLoadingComplete = loadingStateProvider.onLoadingComplete
        // Delegated state: when refreshKey changes, it is passed as forceRequestKey below to force
        // a new request.
        val refreshKey by loadingStateProvider.refreshKey
        // onData clears the loading entry, and onError passes whether the block is required, so
        // the error boundary can choose its handling.
        fetchSolveRioComponent(
            request = TripsInsuranceDetailsRequest(
                tripItemId = args.tripItemId.orEmpty(),
                attachRecInput = AttachRecInputMapper(args.tripId)
            ),
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            queryKey = viewModelKey,
            batching = component.config.batching,
            forceRequestKey = refreshKey,
            onData = {
                onLoadingComplete(viewModelKey, component)
            },
            onError = {
                onError(
                    component.config.required,
                    viewModelKey,
                    component,
                    onUnexpectedApiError,
                    onExpectedApiError
                )
            }
        )
    }
}
