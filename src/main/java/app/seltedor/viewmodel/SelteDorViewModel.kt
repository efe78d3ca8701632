/*
 * Holds a screen's point-of-interest result as a StateFlow and fetches it through the injected use
 * case. Callers pass context, query inputs, tracking and a force-refresh predicate to initialize,
 * then call loadPois. StateCollector collects the use case's flow, publishes each response to
 * uiState and sends one analytics event for it.
 */
package app.seltedor.viewmodel

import tracking.Tracking
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.content.ActivityDateRangeInput2 as ActivityDateRangeInput
import app.content.ActivityDestinationInput
import app.content.ContextInput2
import notificationmodel.FilterInput
import app.content.ShoppingPathType
import poianalytics.AncillaryRequest
import poidomain.SelteDorModel
import poidomain.ModuleLevel
import app.graphql.Response2

class SelteDorViewModel(val selteDorUseCase: ModuleLevel) : ViewModel() {

    /**
     * Starting in the loading state means the first loadPois call always fetches, even when no
     * refresh is forced.
     */
    private val uiState = MutableStateFlow<Response2<SelteDorModel>>(Response2.LoadingResponse(null))
    val uiStateFlow: StateFlow<Response2<SelteDorModel>>
        get() = uiState

    /**
     * Both lateinit fields are set only by initialize, so calling loadPois earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: ContextInput2
    private var dateRange: ActivityDateRangeInput? = null
    private var destination: ActivityDestinationInput? = null
    private var selectedFilters: List<FilterInput>? = null
    private var shoppingPath: ShoppingPathType? = null
    /**
     * Queried once per loadPois and never forces a fetch by default.
     */
    private var shouldForceRefresh: () -> Boolean = { false }
    private lateinit var tracking: Tracking

    fun initialize(
        context: ContextInput2,
        dateRange: ActivityDateRangeInput?,
        destination: ActivityDestinationInput?,
        selectedFilters: List<FilterInput>?,
        shoppingPath: ShoppingPathType?,
        tracking: Tracking,
        shouldForceRefreshUi: () -> Boolean,
    ) {
        this.context = context
        this.dateRange = dateRange
        this.destination = destination
        this.selectedFilters = selectedFilters
        this.shoppingPath = shoppingPath
        this.shouldForceRefresh = shouldForceRefreshUi
        this.tracking = tracking
    }

    private inner class StateCollector : FlowCollector<Response2<SelteDorModel>> {
        override suspend fun emit(value: Response2<SelteDorModel>) {
            uiState.value = value
            // The state is updated first, then at most one tracking branch runs: data with a
            // non-empty poi list sends secondary tracking, data with an empty or null list sends
            // primary, and a response with null data, such as the initial loading value, sends
            // nothing.
            if (value.data?.pois()?.isNotEmpty() == true) {
                value.data?.let {
                    sendSecondaryTracking(it, tracking)
                }
            } else {
                value.data?.let {
                    sendPrimaryTracking(it, tracking)
                }
            }
        }
    }

    // Fetches only when a refresh is forced or the state is still loading; afterwards refreshes are no longer forced.
    fun loadPois()
    {
        viewModelScope.launch {
            if (shouldForceRefresh() || uiState.value is Response2.LoadingResponse) {
                // Resetting to loading before collecting lets observers show progress when a
                // forced refresh replaces an earlier result.
                uiState.value = Response2.LoadingResponse(null)
                selteDorUseCase.getPois(context, dateRange, destination, selectedFilters, shoppingPath)
                    .collect(StateCollector())
            }
        }
        // This runs after launch returns, so the check inside the coroutine sees the caller's
        // predicate only if the block starts immediately, as viewModelScope's immediate main
        // dispatcher does on the main thread.
        shouldForceRefresh = { false }
    }


    /**
     * Sends nothing without primary analytics or payload; missing page name, action location, link
     * name and topic become empty strings, and "Activity" is always passed.
     */
    private fun sendPrimaryTracking(selteDorModel: SelteDorModel, tracking: Tracking) {
        val poiAnalytics = selteDorModel.primaryAnalytics()
        val topic = poiAnalytics?.topic()
        val payload = poiAnalytics?.fragments()?.analyticsPayload()
        if (payload != null) {
            AncillaryRequest.trackPrimary(
                tracking, payload.eventName(),
                payload.eventType(), payload.eventCategory(), payload.eventVersion(), payload.pageName()
                    ?: "", payload.actionLocation() ?: "", payload.linkName() ?: "",
                "Activity", topic
                    ?: ""
            )
        }
    }

    /**
     * Mirrors the primary path using secondaryAnalytics and trackSecondary.
     */
    private fun sendSecondaryTracking(selteDorModel: SelteDorModel, tracking: Tracking) {
        val poiAnalytics = selteDorModel.secondaryAnalytics()
        val topic = poiAnalytics?.topic()
        val payload = poiAnalytics?.fragments()?.analyticsPayload()
        if (payload != null) {
            AncillaryRequest.trackSecondary(
                tracking, payload.eventName(),
                payload.eventType(), payload.eventCategory(), payload.eventVersion(), payload.pageName()
                    ?: "", payload.actionLocation() ?: "", payload.linkName() ?: "",
                "Activity", topic
                    ?: ""
            )
        }
    }
}
