/*
 * Prepares and shows the room details for one trip item inside the trips template. Both `compose`
 * and `prefetch` take the first `ItemDetails` input and build the same view-model key from it.
 * With that key they look up the query controller through `getLanriRoSharedUIModel`. `prefetch`
 * marks the block as loading, watches the controller's state to report completion or an error, and
 * starts the fetch with the provider's refresh count. `compose` passes the controller to the room
 * details view and sends failures to the template error boundary. `fetchBlockData` prefetches the
 * data outside composition, using fixed cache and fetch strategies.
 */
package com.ixrezo.trips.template.block.catalog

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eg.zenlatro.tripmanagement.common.navigation.localActionHandler
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs
import com.ixrezo.bookings.data.template.TemplateComponent
import com.ixrezo.trips.common.navigation.tripId
import com.ixrezo.trips.common.navigation.tripItemId
import com.ixrezo.trips.provider.LocalTripsTemplateBlockInputProvider
import com.ixrezo.trips.provider.LocalTripsTemplateErrorBoundaryProvider
import com.ixrezo.trips.provider.LocalTripsTemplateLoadingStateProvider
import com.ixrezo.trips.template.block.TripsTemplateBlock
import com.ixrezo.trips.template.block.TripsTemplateBlockType
import com.ixrezo.trips.template.block.TripsTemplateContainerScope
import com.ixrezo.trips.template.block.required
import com.ixrezo.trips.template.error.fullPageErrorCallbacksForSharedUiResult
import app.graphql.Response2
import optionals.ValueHolder
import providers.LocalTrackingProvider
import telemetry.trackingFrom
import lanriro.fetchLanriRoComponentView
import lanriro.getLanriRoQuery
import lanriro.getLanriRoSharedUIModel
import lanriro.prefetchLanriRo
import lanriro.roomDetailsComponentView

object TripRoomDetailsBlock : TripsTemplateBlock(TripsTemplateBlockType.TRIPS_ROOM_DETAILS_BLOCK.type) {

    /**
     * Used only by `fetchBlockData`, together with the fetch strategy below.
     */
    private val cacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK
    private val fetchStrategy = FetchStrategy.CACHE_AND_NETWORK

    // Key made of the block id, the trip item id and the component
    private fun TripsViewArgs.ItemDetails.viewModelKey(component: TemplateComponent) = "${this@TripRoomDetailsBlock.blockId}_${this.tripItemId}_$component"

    @Composable
    override fun compose(component: TemplateComponent, scope: TripsTemplateContainerScope<out Any>) {
        // Throws an `IllegalArgumentException` if no `ItemDetails` input is provided. If there are
        // several, only the first is used.
        val input = requireNotNull(LocalTripsTemplateBlockInputProvider.current.inputs
            .filterIsInstance<TripsViewArgs.ItemDetails>()
            .firstOrNull()) { "No input of type ${TripsViewArgs.ItemDetails::class} found." }

        val navigator = localActionHandler().current
        // Remembered against `input`, so the key is rebuilt only when the input changes. It must
        // match the key built in `prefetch` so that both look up the same controller.
        val viewModelKey = remember(input) { input.viewModelKey(component) }
        val queryController = getLanriRoSharedUIModel(viewModelKey)
        val tripsErrorBoundary = LocalTripsTemplateErrorBoundaryProvider.current
        // The retry callback reads the controller's state when it is called, not when this line
        // runs, so it sees the latest value.
        val (errorCallback, retryCallback) = fullPageErrorCallbacksForSharedUiResult(
            telemetry = LocalTrackingProvider.current.trackingFrom(),
            retryQueryController = { queryController.state.value }
        )
        // This is null when the input has no trip item id. It only decides whether the view is
        // shown, because the view is given `queryController` and not `query`.
        val query = input.tripItemId?.let {
            getLanriRoQuery(
                tripItemId = it,
                tripViewId = ValueHolder.fromNullable(input.tripViewId)
            )
        }

        // With no trip item id, a required block reports a full-page error under this key, while
        // an optional block shows nothing.
        if (query != null) {
            Box(
                modifier = Modifier.testTag(viewModelKey),
                contentAlignment = Alignment.Center
            ) {
                roomDetailsComponentView(
                    query = queryController,
                    isRequired = component.config.required,
                    onError = { tripsErrorBoundary.onError(component.config.required, viewModelKey, component, errorCallback, retryCallback) },
                    onNavigate = navigator::navigate
                )
            }
        } else if (component.config.required) {
            tripsErrorBoundary.onError(true, viewModelKey, component, errorCallback, retryCallback)
        }
    }

    /**
     * A missing trip item id is sent as an empty string, and `args.tripId` is passed as the view
     * id.
     */
    override suspend fun fetchBlockData(component: TemplateComponent, args: TripsViewArgs) {
        prefetchLanriRo(
            tripItemId = args.tripItemId ?: "",
            tripViewId = ValueHolder.fromNullable(args.tripId),
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy
        )
    }

    @Composable
    override fun prefetch(component: TemplateComponent) {
        val input = requireNotNull(LocalTripsTemplateBlockInputProvider.current.inputs
            .filterIsInstance<TripsViewArgs.ItemDetails>()
            .firstOrNull()) { "No input of type ${TripsViewArgs.ItemDetails::class} found." }

        val tripId = remember(input) { input.tripItemId }
        val tripViewId = remember(input) { input.tripViewId }
        val viewModelKey = remember(input) { input.viewModelKey(component) }
        val loadingStateProvider = LocalTripsTemplateLoadingStateProvider.current
        // The loading start is signalled before the state is read, so the completion or error
        // reported below applies to a load already recorded under the same key.
        loadingStateProvider.onLoadingStart(viewModelKey, component)

        val queryController = getLanriRoSharedUIModel(viewModelKey)
        val tripsErrorBoundary = LocalTripsTemplateErrorBoundaryProvider.current
        val onComplete = loadingStateProvider.onLoadingComplete
        val refreshKey = loadingStateProvider.refreshKey

        // The state is collected with lifecycle awareness, so each new response recomposes this
        // function and passes through the `when` below.
        val responseState = queryController.state.collectAsStateWithLifecycle()
        val (errorCallback, retryCallback) = fullPageErrorCallbacksForSharedUiResult(
            telemetry = LocalTrackingProvider.current.trackingFrom(),
            retryQueryController = { queryController.state.value }
        )
        // An error response goes to the boundary with the block's required flag. A success marks
        // loading complete. Any other state leaves the block shown as loading.
        when (responseState.value) {
            is Response2.ErrorResponse -> {
                tripsErrorBoundary.onError(component.config.required, viewModelKey, component, errorCallback, retryCallback)
            }

            is Response2.SuccessResponse -> onComplete(viewModelKey, component)
            else -> {
                // Do nothing
            }
        }

                // `refreshKey.value` is read during composition, so a change to it recomposes this
                // function and passes the new count to the fetch. A missing trip item id becomes
                // an empty string here as well.
                lanriro.fetchLanriRoComponentView(
            tripItemId = tripId ?: "",
            tripId = ValueHolder.fromNullable(tripViewId),
            viewModelKey = viewModelKey,
            refreshCount = refreshKey.value
        )
    }
}
