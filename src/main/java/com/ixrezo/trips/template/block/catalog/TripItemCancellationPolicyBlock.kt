/*
 * Renders a trip item's cancellation policy as a template block and loads its data ahead of
 * display. The item id comes from the ItemDetails input; without an id, compose shows nothing and
 * may raise an error. prefetch reports loading start, then completion or error as the shared
 * model's result changes, and starts the load through getTripCancellationPolicyView. Both
 * composables derive one key from the block, item and component, so they address the same shared
 * model. fetchBlockData loads the same policy outside composition.
 */
package com.ixrezo.trips.template.block.catalog

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cancellationpolicy.fetchTripCancellationPolicy
import cancellationpolicy.getTripCancellationPolicyQuery
import cancellationpolicy.getTripCancellationPolicySharedUIModel
import cancellationpolicy.getTripCancellationPolicyView
import cancellationpolicy.TripsCancellationPolicyComponentView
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
import navigation.LocalActionHandler
import providers.LocalTrackingProvider
import result.QueryResult
import tracking.toTracking

object TripItemCancellationPolicyBlock : TripsTemplateBlock(TripsTemplateBlockType.TRIP_ITEM_CANCELLATION_POLICY_BLOCK.type) {

    /**
     * Both compose and prefetch pass these same two strategies, so display and prefetch use one
     * cache and fetch setting.
     */
    private val cacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK
    private val fetchStrategy = FetchStrategy.CACHE_AND_NETWORK

    /**
     * With blockId "b" and item id "42" this gives "b_42_" followed by the component's string
     * form; a null item id is rendered as "null" by the template.
     */
    private fun TripsViewArgs.ItemDetails.viewModelKey(component: TemplateComponent): String = "${blockId}_${getTripItemId()}_${component}"

    @Composable
    override fun compose(
        component: TemplateComponent,
        scope: TripsTemplateContainerScope<*>
    ) {
        // The block needs the item details among the template inputs
        val args = requireNotNull(
            LocalTripsTemplateBlockInputProvider.current.inputs
                .firstOrNull { it is TripsViewArgs.ItemDetails } as? TripsViewArgs.ItemDetails
        ) { "No input of type ${TripsViewArgs.ItemDetails::class} found." }
        val actionHandler = LocalActionHandler.current

        // Remembered per args, so the key is rebuilt only when a different ItemDetails input
        // arrives.
        val viewModelKey = remember(args) { args.viewModelKey(component) }

        // Uses the same key as prefetch, so compose reads the model that prefetch drove.
        val controller = getTripCancellationPolicySharedUIModel(key = viewModelKey)
        val triggerError = LocalTripsTemplateErrorBoundaryProvider.current.onError
        val trackingProvider = LocalTrackingProvider.current
        val tracking = toTracking(trackingProvider)
        // The lambda reads the controller state at call time, so the error callbacks see the
        // latest result, not the one at composition.
        val (fullPageError, logFullPageError) = fullPageErrorCallbacksForSharedUiResult(tracking) { controller.state.value }
        // The query exists only when an item id is present; the trip id is taken from tripViewId.
        val query = args.getTripItemId()?.let { itemId ->
            getTripCancellationPolicyQuery(itemId = itemId, tripId = args.tripViewId)
        }

        if (query != null) {
            // The test tag equals the model key, so each item's block can be found by it.
            Column(
                modifier = Modifier.testTag(tag = args.viewModelKey(component))
            ) {
                TripsCancellationPolicyComponentView(
                    queryController = controller,
                    request = query,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    navigate = actionHandler::navigate
                )
            }
        } else {
            // A missing item id raises an error only when the config marks the block required;
            // otherwise nothing is drawn.
            if (component.config.getRequired()) {
                triggerError(component.config.getRequired(), viewModelKey, component, fullPageError, logFullPageError)
            }
        }
    }

    override suspend fun fetchBlockData(
        component: TemplateComponent,
        args: TripsViewArgs
    ) {
        // The item id is passed even when null, while a missing trip id is replaced by an empty
        // string.
        fetchTripCancellationPolicy(
            itemId = args.getTripItemId(),
            tripId = args.getTripId() ?: ""
        )
    }

    @Composable
    override fun prefetch(component: TemplateComponent) {
        // The block needs the item details among the template inputs
        val args = requireNotNull(
            LocalTripsTemplateBlockInputProvider.current.inputs
                .firstOrNull { it is TripsViewArgs.ItemDetails } as? TripsViewArgs.ItemDetails
        ) { "No input of type ${TripsViewArgs.ItemDetails::class} found." }
        val itemId = remember(args) { args.getTripItemId() }
        val tripId = remember(args) { args.tripViewId }
        val viewModelKey = remember(args) { args.viewModelKey(component) }

        // Not wrapped in an effect, so loading start is reported on every composition of prefetch.
        LocalTripsTemplateLoadingStateProvider.current.onLoadingStart(viewModelKey, component)

        val controller = getTripCancellationPolicySharedUIModel(key = viewModelKey)
        val triggerError = LocalTripsTemplateErrorBoundaryProvider.current.onError
        val refreshKey = LocalTripsTemplateLoadingStateProvider.current.refreshKey
        val loadingComplete = LocalTripsTemplateLoadingStateProvider.current.onLoadingComplete

        // Collecting the state makes prefetch recompose whenever the model's result changes.
        val result = controller.state.collectAsStateWithLifecycle()
        val trackingProvider = LocalTrackingProvider.current
        val tracking = toTracking(trackingProvider)
        val (fullPageError, logFullPageError) = fullPageErrorCallbacksForSharedUiResult(tracking) { controller.state.value }

        // Success marks loading complete and Error raises the error with the block's required
        // flag; any other result does nothing.
        when (val resultValue = result.value) {
            is QueryResult.Success -> {
                loadingComplete(viewModelKey, component)
            }

            is QueryResult.Error -> {
                // Unlike compose, the error callback here is called whether or not the block is
                // required, with the flag passed along.
                triggerError(component.config.getRequired(), viewModelKey, component, fullPageError, logFullPageError)
            }

            else -> {}
        }

        // Passes the current refresh key value so the view can reload when the loading provider
        // changes it.
        getTripCancellationPolicyView(
            itemId = itemId,
            tripId = tripId,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            key = viewModelKey,
            refreshKey = refreshKey.value
        )
    }
}
