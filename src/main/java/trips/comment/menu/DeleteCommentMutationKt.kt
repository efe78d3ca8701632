/*
 * Builds a composable action handler that sends a mutation built from the comment, trip and item
 * IDs through the shared UI mutations view model. Each response goes to handleResult, which
 * reports loading telemetry, updates the remembered loading start time and passes UI states to
 * onResult. A successful payload goes on to handleResponse, which tracks analytics and emits
 * either toast or navigation states.
 */
package trips.comment.menu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import app.providers.SharedProviders
import app.providers.contextInput
import app.providers.sharedUIMutationsViewModel

import app.graphql.Response2

import app.trips.common.toast.toImpressionEvent

import actions.AccountViewModel
import actions.ConversationsUiState
import actions.FlightsQueries
import actions.PageNavigator

import responses.ComposeTracer

import models.ImpressionData
import models.QueryConfig

import tracking.Tracking
import tracking.track

import telemetry.reportLoadingTelemetry

import impressions.trackImpressionFor

import handlers.ActionHandler2

import mutations.ApolloClient

@Composable
fun deleteCommentMutation(
    commentId: String,
    tripId: String,
    itemId: String,
    telemetryComponentName: String,
    onResult: (List<ConversationsUiState<*>>) -> Unit
): ActionHandler2 {
    // These are read during composition, since execute and the response callback run later,
    // outside it.
    val telemetryProvider = SharedProviders.telemetryProvider.current
    // Remembered so the start time survives recomposition. It holds a value only between a loading
    // response and the next error or success.
    val loadingStartTime = remember { mutableStateOf<Long?>(null) }
    val sharedUIMutationsViewModel = sharedUIMutationsViewModel()
    // For example, "TripMenu" gives "TripMenu_DeleteTripCommentMutation".
    val mutationName = "${telemetryComponentName}_DeleteTripCommentMutation"
    val contextInput = contextInput()
    val tracker = SharedProviders.trackingProvider.current
    val tracking = tracker.track()

    return object : ActionHandler2 {
        override fun execute() {
            val mutation = ApolloClient(commentId, contextInput, itemId, tripId)
            sharedUIMutationsViewModel.mutate(mutation) { response ->
                handleResult(response)
            }
        }

        private fun handleResult(response: Response2) {
            // Telemetry is reported before the start time is changed, so an error or success
            // report still sees the time set by the preceding loading response.
            reportLoadingTelemetry(
                mutationResult = response,
                loadingStartTime = loadingStartTime.value,
                mutationName = mutationName,
                telemetryProvider = telemetryProvider
            )
            when (response) {
                is Response2.ErrorResponse -> {
                    loadingStartTime.value = null
                    onResult(listOf(AccountViewModel(QueryConfig.Idle)))
                }

                is Response2.LoadingResponse -> {
                    // Opens the timing window that the next error or success report measures
                    // against.
                    loadingStartTime.value = System.currentTimeMillis()
                    onResult(listOf(AccountViewModel(QueryConfig.Loading)))
                }

                is Response2.SuccessResponse<*> -> {
                    loadingStartTime.value = null
                    handleResponse((response.data as ApolloClient.Data).result.response,onResult, tracking)
                }
            }
        }
    }
}

// Maps the mutation payload to UI actions and reports its analytics.
private fun handleResponse(
    response: ComposeTracer,
        onResult: (List<ConversationsUiState<*>>) -> Unit,
    tracking: Tracking
) {
    with(response) {
        when {
            // Error data wins if both are set. If neither is set, onResult is not called at all.
            errorData != null -> {
                val error = errorData!!
                val toastData = error.content.fragments.toast
                val impressionEvent = toastData.toImpressionEvent()
                // Tracking is skipped when the toast yields no impression event, but the toast
                // state is still emitted below.
                if (impressionEvent != null) {
                    tracking.trackEvent(
                        impressionEvent.referrerId,
                        impressionEvent.linkName,
                        impressionEvent.eventType
                    )
                }
                val impressionData = ImpressionData(loggingData = toastData.message, impressionEvent = toastData.toImpressionEvent())
                onResult(listOf(
                    AccountViewModel(QueryConfig.Idle),
                    FlightsQueries(impressionData)
                ))
            }
            successData != null -> {
                val success = successData!!
                // Item fragments keep their order. An empty list still produces a PageNavigator.
                val destinations = success.content.items.map { it.fragment }
                val errorResponse = successData!!
                // The success impression is tracked before the UI states are emitted.
                trackImpressionFor(tracking, errorResponse.content.analytics.impression)
                onResult(listOf(
                    AccountViewModel(QueryConfig.Idle),
                    PageNavigator(destinations)
                ))
            }
        }
    }
}
