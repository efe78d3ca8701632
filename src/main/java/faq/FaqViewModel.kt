/*
 * Holds the FAQ screen state and sends at most one tracking call for each successful result.
 * setInput must run before collectFaq, because collectFaq reads the lateinit activityId and
 * contextInput inside its coroutine. Each collectFaq call cancels the previous job, resets the
 * state to loading, and collects the use case's flow into uiState through FaqStateCollector. On a
 * success, the collector sends secondary tracking when the header title and subtitle are both
 * present, and primary tracking otherwise. Both senders fill a missing page type from the
 * isUdpPage flag.
 */
package faq

import analyticsmodel.AnalyticsData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import faqdomain.FaqData
import faqdomain.LxFaqUseCase
import faqtracking.TrackingSender
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.content.ContextInput
import app.graphql.Response2 as Response
import tracking.Tracking

class FaqViewModel(
    private val lxFaqUseCase: LxFaqUseCase
) : ViewModel() {

    /**
     * Starts as loading with no data, so observers see a loading state before any collection runs.
     */
    private val _uiState: MutableStateFlow<Response<FaqData>> =
        MutableStateFlow(Response.LoadingResponse(null))

    /**
     * Read-only view of _uiState for the UI to observe.
     */
    val uiState: StateFlow<Response<FaqData>>
        get() = _uiState

    /**
     * Reading this before setInput throws UninitializedPropertyAccessException inside the launched
     * coroutine.
     */
    private lateinit var contextInput: ContextInput
    private lateinit var activityId: String
    private var isUdpPage: Boolean = false
    /**
     * Keeps the running collection so that a repeated collectFaq can cancel it before starting
     * another.
     */
    private var faqJob: Job? = null

    // -------------------------------------------------------------
    // INPUT SETTER
    // -------------------------------------------------------------
    fun setInput(
        activityId: String,
        contextInput: ContextInput,
        isUdpPage: Boolean,
    ) {
        this.activityId = activityId
        this.contextInput = contextInput
        this.isUdpPage = isUdpPage
    }

    // -------------------------------------------------------------
    // UI EVENT ENTRY POINT
    // -------------------------------------------------------------
    fun collectFaq(tracking: Tracking) {
        // Cancelling first leaves only the latest request writing to _uiState and sending
        // tracking.
        faqJob?.cancel()
        faqJob = viewModelScope.launch {
            // Resets to loading on every call, so an earlier success or error is not shown while
            // the reload runs.
            _uiState.value = Response.LoadingResponse(null)

            lxFaqUseCase
                .getFaqFlow(contextInput, activityId)
                .collect(FaqStateCollector(tracking))
        }
    }

    // -------------------------------------------------------------
    // FLOW COLLECTOR
    // -------------------------------------------------------------
    private inner class FaqStateCollector(
        private val tracking: Tracking,
    ) : kotlinx.coroutines.flow.FlowCollector<Response<FaqData>> {

        override suspend fun emit(value: Response<FaqData>) {

            // Every emission, including loading and error, is published before tracking is
            // considered.
            _uiState.value = value

            if (value is Response.SuccessResponse) {
                val data = value.data

                // Needs both header fields; for example, a title with a null subtitle falls
                // through to the primary path.
                if (data?.headerTitle != null && data.headerSubtitle != null) {

                    val secondary = data.secondaryTracking
                    if (secondary != null) {
                        sendSecondaryTracking(
                            tracking,
                            secondary.info.analytics,
                            secondary.payload,
                            isUdpPage
                        )
                    }
                    // Returning here stops primary tracking from also firing in the header case,
                    // even when secondary tracking is null.
                    return
                }
                val primary = data?.primaryTracking
                if (primary != null) {
                    sendPrimaryTracking(
                        tracking,
                        primary.info.analytics,
                        primary.payload,
                        isUdpPage
                    )
                }
            }
        }

    }

    // -------------------------------------------------------------
    // TRACKING LOGIC
    // -------------------------------------------------------------

    // Send tracking
    private fun sendPrimaryTracking(
        tracking: Tracking,
        analytics: AnalyticsData,
        payload: String?,

        isUdpPage: Boolean,
    ) {
        // Used only when the analytics page type is null or empty; for example, pageType "" with
        // isUdpPage true sends "Package".
        val fallbackPageType = if (isUdpPage) "Package" else "Activity"
        val pageType = analytics.pageType.takeIf { !it.isNullOrEmpty() } ?: fallbackPageType
        TrackingSender.sendPrimary(
            tracking,
            analytics.event,
            analytics.channel,
            analytics.subChannel,
            analytics.brand,
            analytics.location ?: "",
            analytics.source ?: "",
            analytics.pageId ?: "",
            pageType,
            payload ?: "",
        )
    }


    /**
     * Same field mapping and page-type fallback as sendPrimaryTracking, but sent through
     * sendSecondary.
     */
    private fun sendSecondaryTracking(
        tracking: Tracking,
        analytics: AnalyticsData,
        payload: String?,

        isUdpPage: Boolean,
    ) {
        val fallbackPageType = if (isUdpPage) "Package" else "Activity"
        val pageType = analytics.pageType.takeIf { !it.isNullOrEmpty() } ?: fallbackPageType
        TrackingSender.sendSecondary(
            tracking,
            analytics.event,
            analytics.channel,
            analytics.subChannel,
            analytics.brand,
            analytics.location ?: "",
            analytics.source ?: "",
            analytics.pageId ?: "",
            pageType,
            payload ?: "",
        )
    }

}
