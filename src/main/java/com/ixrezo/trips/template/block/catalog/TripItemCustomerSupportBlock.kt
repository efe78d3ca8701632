/*
 * Renders a trip item's customer-support section as an ixroMex component view and loads the data
 * it needs. compose and prefetch both read ItemDetails from the block input provider and build the
 * same view-model key, so they share one model: prefetch fills it and compose reads it. prefetch
 * also reports loading start, maps the model's error or success state to the error boundary or
 * loading-complete calls, and starts the fetch. fetchBlockData prefetches from navigation args
 * before composition.
 */
package com.ixrezo.trips.template.block.catalog

import androidx.compose.foundation.layout.Column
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
import com.ixrezo.trips.common.navigation.tripId
import com.ixrezo.trips.common.navigation.tripItemId
import com.ixrezo.trips.provider.localTripsTemplateBlockInputProvider
import com.ixrezo.trips.provider.localTripsTemplateErrorBoundaryProvider
import com.ixrezo.trips.provider.localTripsTemplateLoadingStateProvider
import com.ixrezo.trips.template.block.TripsTemplateBlock
import com.ixrezo.trips.template.block.TripsTemplateBlockType
import com.ixrezo.trips.template.block.TripsTemplateContainerScope
import com.ixrezo.trips.template.error.fullPageErrorCallbacksForSharedUiResult
import experiments.ExperimentKey
import inputs.ExperimentBucketInput
import navigation.localTripsNavigator
import providers.localExperimentProvider
import providers.localTrackingProvider
import providers.useAppendedContext
import queries.TripAltDetailsTripItemSharedUI
import results.SharedUiResult.ErrorResponse
import results.SharedUiResult.SuccessResponse
import tracking.toTracking
import ixromex.fetchIxroMexView
import ixromex.getIxroMexQuery
import ixromex.getIxroMexSharedUIModel
import ixromex.prefetchIxroMex
import ixromex.ixroMexComponentView

object TripItemCustomerSupportBlock : TripsTemplateBlock(TripsTemplateBlockType.TRIP_ITEM_CUSTOMER_SUPPORT_BLOCK.type) {
    private val cacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK
    /**
     * Used by both compose and prefetch; fetchBlockData passes only the cache strategy.
     */
    private val fetchStrategy = FetchStrategy.CACHE_AND_NETWORK

    /**
     * Joins blockId, tripViewId and the component's string form with underscores. For example,
     * blockId "b" and view "v1" give "b_v1_" followed by the component text.
     */
    private fun viewModelKey(details: ItemDetails, component: TemplateComponent): String {
        return "${blockId}_${details.tripViewId}_$component"
    }

    @Composable
    override fun compose(component: TemplateComponent, scope: TripsTemplateContainerScope<*>) {
        val input = localTripsTemplateBlockInputProvider.current
        // Composition throws when no ItemDetails input exists; if there are several, the first is
        // used.
        val details = input.inputs.filterIsInstance<ItemDetails>().firstOrNull()
            ?: throw IllegalArgumentException("No input of type ${ItemDetails::class} found.")
        val navigator = localTripsNavigator.current
        // Recomputed only when details changes, so the key is stable across recompositions.
        val modelKey = remember(details) { viewModelKey(details, component) }
        val ixroMexSharedUIModel = getIxroMexSharedUIModel(modelKey)
        // The bucket is resolved from the InboxInteractionsMigration experiment but sent under the
        // backend experiment id.
        val experiment = localExperimentProvider.current
            .resolveExperimentAndLog(ExperimentKey.InboxInteractionsMigration.id)
        val bucketInput = ExperimentBucketInput(
            bucket = experiment.bucketValue.value(),
            experimentId = ExperimentKey.InboxInteractionsMigrationBackendTnl.id
        )
        // Request context carrying the inbox migration experiment bucket
        val appendedContext = useAppendedContext(listOf(bucketInput))
        // Without a tripItemId there is no query, and the Column below stays empty.
        val tripContext: TripAltDetailsTripItemSharedUI? = details.tripItemId?.let {
            getIxroMexQuery(appendedContext, it, details.tripViewId)
        }
        Column(
            modifier = Modifier.testTag(viewModelKey(details, component))
        ) {
            tripContext?.let {
                ixroMexComponentView(
                    ixroMexQueryController = ixroMexSharedUIModel,
                    tripContext = it,
                    fetchStrategy = fetchStrategy,
                    cacheStrategy = cacheStrategy,
                    linkHandler = navigator::navigate
                )
            }
        }
    }

    override suspend fun fetchBlockData(
        component: TemplateComponent,
        args: TripsViewArgs
    ) {
        val tripId = args.tripId
        prefetchIxroMex(
            tripItemId = args.tripItemId,
            tripViewId = tripId ?: "",
            cacheStrategy = cacheStrategy
        )
    }

    @Composable
    override fun prefetch(component: TemplateComponent) {
        val input = localTripsTemplateBlockInputProvider.current
        val details = input.inputs.filterIsInstance<ItemDetails>().firstOrNull()
            ?: throw IllegalArgumentException("No input of type ${ItemDetails::class} found.")
        val tripItemId = remember(details) { details.tripItemId }
        val tripViewId = remember(details) { details.tripViewId }
        val key = remember(details) { viewModelKey(details, component) }
        // Loading start is reported on every recomposition, before the state is checked.
        localTripsTemplateLoadingStateProvider.current.onLoadingStart(key, component)
        val ixroMexSharedUIModel = getIxroMexSharedUIModel(key)
        val errorBoundary = localTripsTemplateErrorBoundaryProvider.current
        val loadingState = localTripsTemplateLoadingStateProvider.current
        // Collecting the state here makes prefetch recompose whenever the shared model's state
        // changes.
        val ixroMexResponse by ixroMexSharedUIModel.state.collectAsStateWithLifecycle()
        val tracking = toTracking(localTrackingProvider.current)
        // Reads the state at call time rather than capturing a snapshot. It is remembered per
        // model, so the error callbacks get a stable provider.
        val fetchIxroMexResponse = remember(ixroMexSharedUIModel) {
            { ixroMexSharedUIModel.state.value }
        }
        val (onBack, onRetry) = fullPageErrorCallbacksForSharedUiResult(
            analytics = tracking,
            fullPageSharedUiResponseProvider = fetchIxroMexResponse
        )
        // Any state that is neither an error nor a success triggers neither call, so loading stays
        // open.
        with(ixroMexResponse) {
            if (this is ErrorResponse) {
                errorBoundary.onError(
                    false,
                    key,
                    component,
                    onBack,
                    onRetry,
                )
            } else if (this is SuccessResponse) {
                // Loading is marked complete under the same key that was passed to onLoadingStart.
                loadingState.onLoadingComplete(key, component)
            }
        }
        // The key ties the fetched result to the model compose reads, and the refresh key comes
        // from the loading state.
        fetchIxroMexView(
            tripItemId = tripItemId,
            tripViewId = tripViewId,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            viewModelKey = key,
            refreshKey = loadingState.refreshKey.value
        )
    }
}
