/*
 * A trips template block that shows a server-driven sign-in component on a trip item details
 * screen. prefetch reads the ItemDetails input and builds a view model key from it. It then
 * reports loading start, fetches the component view under that key, and turns the shared query
 * state into loading-complete or error callbacks. compose builds the same key, looks up the shared
 * UI model by it and renders that model in a padded column. fetchBlockData is a separate suspend
 * path that fetches by trip item id and trip id. Both composables throw if no ItemDetails input is
 * present.
 */
package com.ixrezo.trips.template.block.catalog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs
import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs.ItemDetails
import com.ixrezo.bookings.data.template.TemplateComponent
import com.ixrezo.trips.common.navigation.getTripId
import com.ixrezo.trips.common.navigation.getTripItemId
import com.ixrezo.trips.provider.LocalTripsTemplateBlockInputProvider
import com.ixrezo.trips.provider.LocalTripsTemplateErrorBoundaryProvider
import com.ixrezo.trips.provider.LocalTripsTemplateLoadingStateProvider
import com.ixrezo.trips.template.block.TripsTemplateBlock
import com.ixrezo.trips.template.block.TripsTemplateBlockType
import com.ixrezo.trips.template.block.TripsTemplateContainerScope
import com.ixrezo.trips.template.error.fullPageErrorCallbacksForSharedUiResult
import com.ixrezo.trips.template.statusbar.StatusBarHeight
import com.renvarix.egds.tokens.DesignTokens
import app.graphql.Response2
import sharedproviders.LocalTracking
import tracking.createTracking
import tripnavigation.LocalTripManagementNavigator
import welvirex.WelviRexComponentView
import welvirex.fetchWelviRex
import welvirex.fetchWelviRexComponentView
import welvirex.getWelviRexComponentSharedUIModel

object TripsDetailsSignInBlock : TripsTemplateBlock(
    TripsTemplateBlockType.TRIPS_DETAILS_SIGNIN_BLOCK.type
) {
    /**
     * Passed to the fetch in prefetch; fetchBlockData passes the same cache value inline.
     */
    private val cacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK
    private val fetchStrategy = FetchStrategy.CACHE_AND_NETWORK

    /**
     * compose and prefetch must build this string the same way to reach the same shared UI model.
     * It joins blockId, tripViewId and the component's string form with underscores.
     */
    private fun viewModelKey(args: ItemDetails, component: TemplateComponent): String =
        "${blockId}_${args.tripViewId}_$component"

    @Composable
    override fun compose(component: TemplateComponent, scope: TripsTemplateContainerScope<out Any>) {
        val blockArgs = LocalTripsTemplateBlockInputProvider.current
        // Only the first ItemDetails input is used, and having none throws
        // IllegalArgumentException instead of rendering.
        val args = blockArgs.inputs.filterIsInstance<ItemDetails>().firstOrNull()
            ?: throw IllegalArgumentException("No input of type ${ItemDetails::class} found.")
        val actionHandler = LocalTripManagementNavigator.current

        // Remembered per args only, so a new ItemDetails gives a new key, but a changed component
        // alone does not.
        val viewModelKey = remember(args) { viewModelKey(args, component) }
        val sharedUiState = getWelviRexComponentSharedUIModel(viewModelKey)

        val padding = DesignTokens.horizontalSpacing

        Column(
            modifier = Modifier
                .padding(start = padding, top = StatusBarHeight() + DesignTokens.topSpacing, end = padding, bottom = DesignTokens.bottomSpacing)
                .testTag(this.viewModelKey(args, component)),
        ) {
            WelviRexComponentView(
                modifier = Modifier.testTag(blockId),
                queryController = sharedUiState,
                onNavigate = actionHandler::navigate
            )
        }
    }

    override suspend fun fetchBlockData(component: TemplateComponent, args: TripsViewArgs) {
        // With no trip item id nothing is fetched, and a missing trip id is passed as an empty
        // string.
        args.getTripItemId()?.let {
            fetchWelviRex(
                tripItemId = it,
                tripId = args.getTripId() ?: "",
                cacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK
            )
        }
    }

    @Composable
    override fun prefetch(component: TemplateComponent) {
        val tripsTemplateBlockInputProvider = LocalTripsTemplateBlockInputProvider.current
        val itemDetails = tripsTemplateBlockInputProvider.inputs.filterIsInstance<ItemDetails>().firstOrNull()
            ?: throw IllegalArgumentException("No input of type ${ItemDetails::class} found.")

        val itemId = remember(itemDetails) { itemDetails.getTripItemId() }
        val tripViewId = remember(itemDetails) { itemDetails.tripViewId }

        val viewModelKey = remember(itemDetails) { viewModelKey(itemDetails, component) }

        // This runs in the composable body, so loading start is reported again on every
        // recomposition of prefetch.
        LocalTripsTemplateLoadingStateProvider.current.onLoadingStart(viewModelKey, component)
        val queryController = getWelviRexComponentSharedUIModel(viewModelKey)
        val onError = LocalTripsTemplateErrorBoundaryProvider.current.onError

        val TripsTemplateLoadingStateProvider = LocalTripsTemplateLoadingStateProvider.current
        val onLoadingComplete = TripsTemplateLoadingStateProvider.onLoadingComplete
        // Read as delegated state, so a change to refreshKey recomposes prefetch and passes the
        // new value to the fetch.
        val refreshKey by TripsTemplateLoadingStateProvider.refreshKey

        val queryControllerState = queryController.state.collectAsStateWithLifecycle().value
        val tracking = createTracking(LocalTracking.current)
        // The lambda reads the controller's current state each time it is called, not the value
        // captured during this composition.
        val queryResult: () -> Response2 = remember(queryController) { { queryController.state.value } }

        val (fullPageError, onRetry) = fullPageErrorCallbacksForSharedUiResult(tracking, queryResult)

        // An error reports to the error boundary with false and the retry callback, and a success
        // completes loading. Any other state does nothing here.
        when (queryControllerState) {
            is Response2.ErrorResponse -> {
                onError(false, viewModelKey, component, fullPageError, onRetry)
            }
            is Response2.SuccessResponse -> {
                onLoadingComplete(viewModelKey, component)
            }
            else -> {}
        }

        // The component view is fetched only when the item details carry a trip item id.
        itemId?.let {
            fetchWelviRexComponentView(
                tripItemId = itemId,
                tripViewId = tripViewId,
                cacheStrategy = cacheStrategy,
                fetchStrategy = fetchStrategy,
                refreshKey = refreshKey,
                viewModelKey = viewModelKey
            )
        }
    }
}
