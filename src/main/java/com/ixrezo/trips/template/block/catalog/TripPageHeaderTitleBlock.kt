/*
 * Renders the trip page header title block of a template screen and loads its data through a
 * batching view model looked up by key. Both compose and prefetch take the first TripsViewArgs
 * from the block input provider, build the same key from the block id and trip id, and ask for the
 * view model with identical arguments. prefetch signals loading start, launches the header request
 * and reports success or error to the loading and error providers. compose passes the collected
 * state to the notification content, reports errors, and refetches when the content requests a
 * refresh. fetchBlockData fetches the header outside composition.
 */
package com.ixrezo.trips.template.block.catalog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import callbacks.FetchCallback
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
import com.ixrezo.trips.template.TripsScreen
import com.ixrezo.trips.template.block.TripsTemplateBlock
import com.ixrezo.trips.template.block.TripsTemplateBlockType
import com.ixrezo.trips.template.block.TripsTemplateContainerScope
import com.ixrezo.trips.template.block.batching
import com.ixrezo.trips.template.block.required
import com.ixrezo.trips.template.screen
import com.ixrezo.trips.template.toGraphTripsScreen
import modifiers.blockModifier
import optionals.InputOptional
import queries.AncillaryRequest
import queryresult.Response.ErrorResponse
import queryresult.Response.SuccessResponse
import sharedui.currentContextInput
import sharedui.sharedUIBatchingStateViewModel
import tripsheader.CustomerNotificationContent
import tripsheader.fetchTripHeader
import types.ContextInput

object TripPageHeaderTitleBlock : TripsTemplateBlock(type = TripsTemplateBlockType.TRIPS_PAGE_HEADER_TITLE_BLOCK.type) {

    /**
     * Both strategies are shared by the prefetch fetch and the refresh fetch in compose, so the
     * two paths read and write the cache the same way.
     */
    private val cacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK
    private val fetchStrategy = FetchStrategy.CACHE_AND_NETWORK

    @Composable
    private fun getTripPageHeaderQuery(
        contextInput: ContextInput = currentContextInput(),
        atLatitude: String,
        atLongitude: String?,
        screen: TripsScreen
    ): AncillaryRequest {
        // Remembered per argument set, so a change of context, trip or screen rebuilds the
        // request.
        return remember(contextInput, atLatitude, atLongitude, screen) {
                AncillaryRequest(
                    contextInput,
                    InputOptional.wrap(atLatitude),
                    InputOptional.wrap(atLongitude),
                    screen.toGraphTripsScreen()
                )
            }
    }

    /**
     * The key joins the block id and the trip id, so each trip gets its own batching state;
     * compose and prefetch derive it from the same args and therefore agree on it.
     */
    private fun getViewModelKey(tripViewArgs: TripsViewArgs): String {
        return "${blockId}_" + "${tripViewArgs.tripId}}"
    }

    @Composable
    override fun compose(
        component: TemplateComponent,
        scope: TripsTemplateContainerScope<*>
    ) {
        // This is Compose state, so setting it from the fetch callback schedules a recomposition,
        // and that recomposition performs the refetch further down.
        val forceRefresh = remember { mutableStateOf(false) }
        // When several TripsViewArgs are supplied, the first one is used; when there are none,
        // composition fails with this exception.
        val args = LocalTripsTemplateBlockInputProvider.current.inputs.filterIsInstance<TripsViewArgs>().firstOrNull()
            ?: throw IllegalArgumentException("No input of type ${TripsViewArgs::class} found.")

        val templateScrollStateProvider = LocalTripsTemplateScrollStateProvider.current
        val onError = LocalTripsTemplateErrorBoundaryProvider.current.onError
        val batchingKey = remember(args) { getViewModelKey(args) }
        // These arguments match the ones in prefetch, so both calls resolve the view model for the
        // same key.
        val sharedUIBatchingStateViewModel = sharedUIBatchingStateViewModel(component.config.batching, false, false, batchingKey)
        val response = sharedUIBatchingStateViewModel.state.collectAsState()
        if (response.value is ErrorResponse) {
            val isRequired = component.config.required
            // The error is reported under the batching key with the component's required flag, and
            // the two trailing lambdas do nothing. This runs on every composition in which the
            // state is an error.
            onError.invoke(isRequired, batchingKey, component, {}, {})
        }
        CustomerNotificationContent(
            modifier = Modifier.blockModifier().onGloballyPositioned { coordinates ->
                templateScrollStateProvider.isElevationThresholdMet.value =
                    !coordinates.isVisible(templateScrollStateProvider.scrollState)
            },
            state = response,
            fetchCallback = object : FetchCallback {
                override fun invoke() {
                    forceRefresh.value = true
                }

                // The strategy argument is not used; the refetch always uses the object's own
                // fetchStrategy.
                override fun invoke(fetchStrategy: FetchStrategy) {
                    forceRefresh.value = true
                }
            }
        )
        // A refresh request from the content refetches the header once, then clears the flag.
        if (forceRefresh.value) {
            // The request is built with the trip id as its first location argument and no
            // longitude, so it keeps the same remember keys as the one built in prefetch.
            val query = getTripPageHeaderQuery(atLatitude = args.tripId, screen = args.screen, atLongitude = null)
            // SideEffect runs only after the composition commits, so the fetch is issued once per
            // committed recomposition rather than in the middle of composing.
            SideEffect {
                sharedUIBatchingStateViewModel.fetchQuery(query, cacheStrategy, fetchStrategy, true)
            }
            // The flag is cleared in the same pass, so a later recomposition does not refetch
            // unless the callback fires again.
            forceRefresh.value = false
        }
    }

    @Composable
    override fun prefetch(
        component: TemplateComponent
    ) {
        val args = LocalTripsTemplateBlockInputProvider.current.inputs.filterIsInstance<TripsViewArgs>().firstOrNull()
            ?: throw IllegalArgumentException("No input of type ${TripsViewArgs::class} found.")

        val batchingKey = remember(args) { getViewModelKey(args) }
        val query = getTripPageHeaderQuery(atLatitude = args.tripId, atLongitude = null, screen = args.screen)
        // Called on every composition of prefetch, before the state is read.
        LocalTripsTemplateLoadingStateProvider.current.onLoadingStart(batchingKey, component)
        val batchingViewModel = sharedUIBatchingStateViewModel(component.config.batching, false, false, batchingKey)
        val onError = LocalTripsTemplateErrorBoundaryProvider.current.onError
        val loadingStateProvider = LocalTripsTemplateLoadingStateProvider.current
        val onLoadingComplete = loadingStateProvider.onLoadingComplete
        val refreshKey = loadingStateProvider.refreshKey
        // Only error and success states trigger a report; any other state leaves loading open
        // until a success arrives.
        when (batchingViewModel.state.collectAsStateWithLifecycle().value) {
            is ErrorResponse -> {
                val isRequired = component.config.required
                onError.invoke(
                    isRequired,
                    batchingKey,
                    component,
                    {},
                    {}
                )
            }
            is SuccessResponse -> onLoadingComplete(batchingKey, component)
            else -> {}
        }
        // Fetches on first composition and again whenever refreshKey or the view model key
        // changes; a new key cancels the previous fetch coroutine.
        LaunchedEffect(refreshKey.value, batchingKey) {
            batchingViewModel.fetchQuery(query, cacheStrategy, fetchStrategy, true)
        }
    }

    override suspend fun fetchBlockData(component: TemplateComponent, args: TripsViewArgs) {
        // Unlike the composable query, this path also sends the trip item id and passes the
        // batching config directly as the key.
        fetchTripHeader(args.tripId, args.tripItemId, args.screen.toGraphTripsScreen(), batchingKey = component.config.batching)
    }
}
