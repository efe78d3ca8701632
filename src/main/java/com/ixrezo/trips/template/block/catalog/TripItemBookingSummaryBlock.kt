/*
 * Shows the booking summary for one trip item, taking the item from the first item-details entry
 * among the block inputs. prefetch registers a loading state, mounts the prefetch view and watches
 * the shared UI model's state, reporting success or failure to the template's loading and error
 * providers. compose looks up the shared model under the same key and renders the summary in a
 * padded column that also updates the scroll elevation flag. Both paths use one cache and fetch
 * strategy, while fetchBlockData requests the view by trip and item ids outside composition.
 */
package com.ixrezo.trips.template.block.catalog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs
import com.ixrezo.bookings.data.template.TemplateComponent
import com.ixrezo.trips.common.navigation.tripId
import com.ixrezo.trips.common.navigation.tripItemId
import com.ixrezo.trips.provider.LocalTripsTemplateBlockInputProvider
import com.ixrezo.trips.provider.LocalTripsTemplateErrorBoundaryProvider
import com.ixrezo.trips.provider.LocalTripsTemplateLoadingStateProvider
import com.ixrezo.trips.provider.LocalTripsTemplateScrollStateProvider
import com.ixrezo.trips.template.block.TripsTemplateBlock
import com.ixrezo.trips.template.block.TripsTemplateBlockType
import com.ixrezo.trips.template.block.TripsTemplateContainerScope
import com.ixrezo.trips.template.block.required
import com.ixrezo.trips.template.error.fullPageErrorCallbacksForFixedInfo
import com.renvarix.egds.tokens.DesignTokens

import bookingsummary.TripsBookingSummaryComponentView
import bookingsummary.TripsBookingSummaryPrefetchView
import bookingsummary.getTripBookingSummaryQuery
import bookingsummary.getTripBookingSummarySharedUIModel
import bookingsummary.getTripBookingSummaryView

import fixedinfo.FixedInfo

import navigation.LocalNavigationHandler

import providers.LocalTrackingProvider

import queryresult.Response

import tracking.createTracking

object TripItemBookingSummaryBlock : TripsTemplateBlock(TripsTemplateBlockType.TRIP_ITEM_BOOKING_SUMMARY_BLOCK.type) {
    /**
     * Builds the key from the block id, the trip item id and the component's string form, joined
     * by underscores. For example, block id "b" and item id "7" give "b_7_" followed by the
     * component text. A null item id is written as "null".
     */
    private fun viewModelKey(
        blockInputData: TripsViewArgs.ItemDetails,
        config: TemplateComponent
    ): String {
        return blockId + "_" + blockInputData.tripItemId + "_" + config
    }

    /**
     * Used by both prefetch and compose, so the two paths request the data with the same caching
     * and fetch behaviour.
     */
    private val cacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK
    private val fetchStrategy = FetchStrategy.CACHE_AND_NETWORK

    @Composable
    override fun prefetch(component: TemplateComponent) {
        // Throws IllegalArgumentException with this message when no item-details input exists. If
        // there are several, only the first is used.
        val blockInputData = requireNotNull(
            LocalTripsTemplateBlockInputProvider.current.inputs
                .firstOrNull { it is TripsViewArgs.ItemDetails } as? TripsViewArgs.ItemDetails
        ) { "No input of type ${TripsViewArgs.ItemDetails::class} found." }
        // These values are recomputed only when the input object changes, not on every
        // recomposition.
        val tripItemId = remember(blockInputData) { blockInputData.tripItemId }
        val tripViewId = remember(blockInputData) { blockInputData.tripViewId }
        val viewModelKey = remember(blockInputData) { this.viewModelKey(blockInputData, component) }

        // Registers this key as loading before any result is known. The success branch below is
        // what completes it.
        LocalTripsTemplateLoadingStateProvider.current.onLoadingStart(viewModelKey, component)

        val viewModel = getTripBookingSummarySharedUIModel(viewModelKey)
        val onBlockError = LocalTripsTemplateErrorBoundaryProvider.current.onError

        val loadingStateProvider = LocalTripsTemplateLoadingStateProvider.current
        val onLoadingComplete = loadingStateProvider.onLoadingComplete
        // Reading through delegation subscribes this composable, so a new refresh key recomposes
        // it and reaches the prefetch view as its key.
        val refreshKey by loadingStateProvider.refreshKey
        val state = viewModel.state.collectAsStateWithLifecycle().value
        val (onError, onRetry) = fullPageErrorCallbacksForFixedInfo(
            createTracking(LocalTrackingProvider.current),
            FixedInfo.create()
        )
        // An error goes to the error boundary with the block's required flag. A success marks
        // loading complete for the same key. Any other state leaves the loading state open.
        when (state) {
            is Response.ErrorResponse -> {
                onBlockError(
                    component.config.required,
                    viewModelKey,
                    component,
                    onError,
                    onRetry
                )
            }

            is Response.SuccessResponse -> {
                onLoadingComplete(viewModelKey, component)
            }

            else -> Unit
        }

        TripsBookingSummaryPrefetchView(
            tripItemId = tripItemId,
            tripViewId = tripViewId,
            cacheStrategy = cacheStrategy,
            fetchData = fetchStrategy,
            viewModelKey = viewModelKey,
            key = refreshKey,
        )
    }

    @Composable
    override fun compose(
        component: TemplateComponent,
        scope: TripsTemplateContainerScope<Any>
    ) {
        val blockInputData = requireNotNull(
            LocalTripsTemplateBlockInputProvider.current.inputs
                .firstOrNull { it is TripsViewArgs.ItemDetails } as? TripsViewArgs.ItemDetails
        ) { "No input of type ${TripsViewArgs.ItemDetails::class} found." }
        val navigationHandler = LocalNavigationHandler.current
        // Uses the same key formula as prefetch, so compose finds the model that prefetch
        // registered and filled.
        val viewModelKey = remember(blockInputData) { this.viewModelKey(blockInputData, component) }
        val viewModel = getTripBookingSummarySharedUIModel(viewModelKey)
        val onBlockError = LocalTripsTemplateErrorBoundaryProvider.current.onError
        val tracking = createTracking(LocalTrackingProvider.current)
        val stateProvider = LocalTripsTemplateScrollStateProvider.current
        val (onError, onRetry) = fullPageErrorCallbacksForFixedInfo(
            tracking,
            FixedInfo.create()
        )

        val tripItemId = blockInputData.tripItemId

        // A null trip item id gives no query, which sends control to the run branch below.
        val bookingSummaryQuery = tripItemId?.let {
            getTripBookingSummaryQuery(
                tripItemId = it,
                tripViewId = blockInputData.tripViewId,
            )
        }

        bookingSummaryQuery?.let {
            // The test tag recomputes the same key string rather than reusing the remembered
            // value.
            Column(
                modifier = Modifier
                    .onPlaced { layoutCoordinates ->
                        // The elevation threshold is met once the start of this block is scrolled out of view.
                        val scrollState = stateProvider.scrollState
                        stateProvider.isElevationThresholdMet.value =
                            !layoutCoordinates.isStartVisible(scrollState)
                    }
                    .padding(horizontal = DesignTokens.D5())
                    .testTag(this@TripItemBookingSummaryBlock.viewModelKey(blockInputData, component))
            ) {
                // The view's error argument is ignored. Every failure goes to the same block-error
                // callback that prefetch uses, with the same key and full-page callbacks.
                TripsBookingSummaryComponentView(
                    viewModel = viewModel,
                    query = it,
                    cacheStrategy = cacheStrategy,
                    fetchData = fetchStrategy,
                    onActionClick = navigationHandler::navigate,
                    isRequired = component.config.required,
                    onError = { _ ->
                        onBlockError(
                            component.config.required,
                            viewModelKey,
                            component,
                            onError,
                            onRetry
                        )
                    }
                )
            }
        } ?: run {
            // Without a query a required block reports its error right away.
            if (component.config.required) {
                // A non-required block with no query renders nothing and reports nothing.
                onBlockError(
                    component.config.required,
                    viewModelKey,
                    component,
                    onError,
                    onRetry
                )
            }
        }
    }

    override suspend fun fetchBlockData(
        component: TemplateComponent,
        args: TripsViewArgs,
    ) {
        // A missing trip id is sent as an empty string, while the trip item id is passed as is,
        // even when null.
        getTripBookingSummaryView(
            tripId = args.tripId.orEmpty(),
            tripItemId = args.tripItemId,
        )
    }
}
