/*
 * Renders and prefetches the pricing-and-rewards section of a trip item template. Both composables
 * read the ItemDetails input from the block input provider and build one key from blockId, trip
 * item id and component. They pass that key to getTripsPricingAndRewardsSharedUIModel, so prefetch
 * and compose ask for the controller under the same key. prefetch reports loading start, watches
 * the controller state to report completion or errors, and starts the fetch; compose builds the
 * request and hands the controller to the view. fetchBlockData refreshes the data from a suspend
 * context, using ids taken from args.
 */
package com.ixrezo.trips.template.block.catalog

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eg.zenlatro.tripmanagement.common.navigation.LocalNavigationHandler
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs
import com.ixrezo.bookings.data.template.TemplateComponent
import com.ixrezo.trips.common.navigation.getTripId
import com.ixrezo.trips.common.navigation.getTripItemId
import com.ixrezo.trips.provider.LocalTripsTemplateBlockInputProvider
import com.ixrezo.trips.provider.LocalTripsTemplateErrorBoundaryProvider
import com.ixrezo.trips.provider.LocalTripsTemplateLoadingStateProvider
import com.ixrezo.trips.template.block.TripsTemplateBlock
import com.ixrezo.trips.template.block.TripsTemplateBlockType
import com.ixrezo.trips.template.block.TripsTemplateContainerScope
import com.ixrezo.trips.template.block.getRequired
import com.ixrezo.trips.template.error.fullPageErrorCallbacksForSharedUiResult
import app.providers.LocalTrackingProvider
import app.graphql.Response
import app.tracking.getTracker
import optionals.AttachRecInputMapper
import ui.tripmanagement.pricingandrewards.TripDetailsPricingRewardsView
import ui.tripmanagement.pricingandrewards.fetchTripsPricingAndRewardsComponentView
import ui.tripmanagement.pricingandrewards.getTripsPricingAndRewardsQuery
import ui.tripmanagement.pricingandrewards.getTripsPricingAndRewardsSharedUIModel
import ui.tripmanagement.pricingandrewards.refreshTripsPricingAndRewards

/**
 * Trip Pricing and Rewards Block.
 */
object TripPricingAndRewardsBlock : TripsTemplateBlock(
    type = TripsTemplateBlockType.TRIP_PRICING_AND_REWARDS_BLOCK.type,
) {

    /**
     * Used by both the prefetch fetch and the rendered view, so both request the data with the
     * same cache and fetch settings.
     */
    private val cacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK
    private val fetchStrategy = FetchStrategy.CACHE_AND_NETWORK

    /**
     * Joins the parts with underscores, e.g. blockId "b1" and item id "i9" give "b1_i9_" followed
     * by the component's string form; a null item id is joined as the text "null".
     */
    private fun TripsViewArgs.ItemDetails.viewModelKey(component: TemplateComponent) =
        listOf(
            blockId,
            getTripItemId(),
            component,
        ).joinToString(separator = "_")

    @Composable
    override fun compose(
        component: TemplateComponent,
        scope: TripsTemplateContainerScope<out Any>,
    ) {
        // Takes the first ItemDetails among the inputs and throws IllegalArgumentException with
        // this message if there is none, so the block cannot render without item details.
        val itemDetails = requireNotNull(
            LocalTripsTemplateBlockInputProvider.current.inputs
                .firstOrNull { it is TripsViewArgs.ItemDetails } as? TripsViewArgs.ItemDetails,
        ) { "No input of type ${TripsViewArgs.ItemDetails::class} found." }
        val navigationHandler = LocalNavigationHandler.current
        // Recomputed only when itemDetails changes; this key ties the view, the error boundary and
        // the shared UI model together.
        val viewModelKey = remember(itemDetails) { itemDetails.viewModelKey(component) }

        val queryController = getTripsPricingAndRewardsSharedUIModel(key = viewModelKey)
        val onError = LocalTripsTemplateErrorBoundaryProvider.current.onError
        val tracking = LocalTrackingProvider.current
        val analytics = tracking.getTracker()
        // The lambda reads the controller state when it is invoked, not when the callbacks are
        // created, so the error handling sees the latest result.
        val (sharedUiErrorCode, sharedUiErrorCallback) = fullPageErrorCallbacksForSharedUiResult(
            analytics = analytics,
        ) {
            queryController.state.value
        }
        val itemId = itemDetails.getTripItemId()
        // The request is null whenever the item details carry no trip item id.
        val request = itemId?.let { tripItemId ->
            getTripsPricingAndRewardsQuery(
                tripTemplateId = AttachRecInputMapper.toAttachRec(itemDetails.tripViewId),
                tripItemId = tripItemId,
            )
        }
        // Without a request nothing is drawn; the error boundary is told only if the component
        // config marks the block as required, so an optional block just stays empty.
        if (request == null) {
            if (component.config.getRequired()) {
                onError(true, viewModelKey, component, sharedUiErrorCode, sharedUiErrorCallback)
            }
        } else {
            // Tags the view with the block's view model key for UI tests.
            val testTag = itemDetails.viewModelKey(component)
            Column(
                modifier = Modifier.testTag(testTag),
            ) {
                // The view's error callback forwards the current required flag, letting the
                // boundary decide between a full-page error and hiding the block.
                TripDetailsPricingRewardsView(
                    request = request,
                    sharedUiModel = queryController,
                    fetchStrategy = fetchStrategy,
                    cacheStrategy = cacheStrategy,
                    onError = {
                        onError(component.config.getRequired(), viewModelKey, component, sharedUiErrorCode, sharedUiErrorCallback)
                    },
                    isRequired = component.config.getRequired(),
                    navigationHandler = navigationHandler::navigate,
                )
            }
        }
    }

    @Composable
    override fun prefetch(component: TemplateComponent) {
        val itemDetails = requireNotNull(
            LocalTripsTemplateBlockInputProvider.current.inputs
                .firstOrNull { it is TripsViewArgs.ItemDetails } as? TripsViewArgs.ItemDetails,
        ) { "No input of type ${TripsViewArgs.ItemDetails::class} found." }
        val tripViewId = remember(itemDetails) { itemDetails.tripViewId }
        val viewModelKey = remember(itemDetails) { itemDetails.viewModelKey(component) }
        // Loading start is reported under the same key that onLoadingComplete and onError later
        // receive.
        LocalTripsTemplateLoadingStateProvider.current.onLoadingStart(viewModelKey, component)

        val queryController =
            getTripsPricingAndRewardsSharedUIModel(key = viewModelKey)
        val onError = LocalTripsTemplateErrorBoundaryProvider.current.onError
        val loadingStateProvider = LocalTripsTemplateLoadingStateProvider.current
        val onLoadingComplete = loadingStateProvider.onLoadingComplete
        // Read by delegation, so a new refreshKey recomposes this block and passes the new value
        // to the fetch below.
        val refreshKey by loadingStateProvider.refreshKey
        val stateCollector = queryController.state.collectAsStateWithLifecycle()
        val state = stateCollector.value
        val tracking = LocalTrackingProvider.current
        val analytics = tracking.getTracker()

        val (sharedUiErrorCode, sharedUiErrorCallback) = fullPageErrorCallbacksForSharedUiResult(
            analytics = analytics,
        ) {
            queryController.state.value
        }
        // Recomposes with every state emission: an error goes to the boundary, a success ends
        // loading for this key, and any other state reports nothing.
        when (state) {
            is Response.ErrorResponse -> {
                onError(component.config.getRequired(), viewModelKey, component, sharedUiErrorCode, sharedUiErrorCallback)
            }
            is Response.SuccessResponse -> {
                onLoadingComplete(viewModelKey, component)
            }
            else -> Unit
        }

        // Unlike compose, prefetch still fetches when the item id is null, sending an empty string
        // instead.
        val tripItemId: String? = remember(itemDetails) { itemDetails.getTripItemId() }

        fetchTripsPricingAndRewardsComponentView(
            tripTemplateId = AttachRecInputMapper.toAttachRec(tripViewId),
            tripItemId = tripItemId.orEmpty(),
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            viewModelKey = viewModelKey,
            refreshKey = refreshKey
        )
    }

    /**
     * Missing trip or item ids from args are sent as empty strings rather than skipping the
     * refresh.
     */
    override suspend fun fetchBlockData(component: TemplateComponent, args: TripsViewArgs) {
        refreshTripsPricingAndRewards(
            tripViewId = args.getTripId().orEmpty(),
            tripItemId = args.getTripItemId().orEmpty(),
        )
    }

}
