/*
 * Builds an executable mutation that sends an edited trip comment and turns each result into a
 * list of comment actions for the caller. editCommentMutation reads providers and keeps a
 * remembered load-start time. Each call to execute sends the mutation. Every result callback goes
 * through handleResult, which records telemetry, updates the timing state and emits a status
 * action. Success data goes on to handleResponse, which tracks analytics and adds either an input
 * error or the returned messages.
 */
package trips.comment.menu

import actions.ExecutableMutation
import analytics.Tracking
import analytics.trackingFrom
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.eg.calnovan.providers.TelemetryProvider
import commentactions.CommentAction
import commentactions.ShowCommentInputError
import commentactions.ShowCommentMessages
import commentactions.UpdateCommentInputStatus
import commentinput.CommentInputError
import commentinput.CommentInputStatus
import commentresponse.EditCommentResponse
import impressionanalytics.clientSideImpressionAnalytics
import app.providers.SharedProviders
import providers.contextInput
import providers.mutationClient
import results.MutationResult
import telemetry.trackMutationTelemetry
import tripmutations.EditTripCommentMutation
import app.trips.mapping.TripsImpressionTracker

@Composable
fun editCommentMutation(
    comment: String,
    commentId: String,
    tripId: String,
    itemId: String,
    telemetryComponentName: String,
    onResult: (List<CommentAction<*>>) -> Unit,
): ExecutableMutation {
    val telemetryProvider = SharedProviders.telemetryProvider.current
    // Holds the time the current request started loading. Because it is remembered, it survives
    // recomposition, and every execute call on the returned object shares it.
    val fetchTimeState = remember { mutableStateOf<Long?>(null) }
    val mutation = mutationClient()
    // For example, the component name TripComment gives the tag
    // TripComment_EditTripCommentMutation.
    val queryTag = "${telemetryComponentName}_EditTripCommentMutation"
    val telemetrySource = contextInput()
    val tracking = trackingFrom(
        SharedProviders.trackingProvider.current
    )
    return object : ExecutableMutation {
        override fun execute() {
            mutation.mutate(
                EditTripCommentMutation(
                    comment,
                    commentId,
                    telemetrySource,
                    itemId,
                    tripId
                )
            ) { result ->
                handleResult(
                    result,
                    fetchTimeState,
                    queryTag,
                    telemetryProvider,
                    onResult,
                    tracking
                )
            }
        }
    }
}

private fun handleResult(
    result: MutationResult,
    fetchTimeState: MutableState<Long?>,
    queryTag: String,
    telemetryProvider: TelemetryProvider,
    onComplete: (List<CommentAction<*>>) -> Unit,
    tracking: Tracking
) {
    // Telemetry runs before the state changes, so a Success or Error sees the start time stored by
    // the preceding Loading. For example, a Loading at 1000 ms stores 1000, and the next Success
    // reports with 1000 before the value is reset to null.
    trackMutationTelemetry(
        result,
        fetchTimeState.value,
        queryTag,
        telemetryProvider
    )
    when (result) {
        is MutationResult.Error -> {
            fetchTimeState.value = null
            onComplete(
                listOf(
                    UpdateCommentInputStatus(CommentInputStatus.Failed)
                )
            )
        }

        is MutationResult.Loading -> {
            // Wall-clock milliseconds at which loading began, read by the next result's telemetry.
            fetchTimeState.value = System.currentTimeMillis()
            onComplete(
                listOf(
                    UpdateCommentInputStatus(CommentInputStatus.Loading)
                )
            )
        }

        is MutationResult.Success -> {
            fetchTimeState.value = null
            handleResponse(
                (result.data() as EditTripCommentMutation.Data).trips().editComment(),
                onComplete,
                tracking
            )
        }
    }
}

private fun handleResponse(
    response: EditCommentResponse,
    onResult: (List<CommentAction<*>>) -> Unit,
    tracking: Tracking
) {
    // The error part is checked first, so a response with both parts is handled as an error. With
    // neither part, no action is emitted, not even the Idle status.
    when {
        response.error() != null -> {
            val errorResponse = response.error()!!

            val serverError = errorResponse.details().fragments().inputError()
            // The analytics derived from the input error may be null, and only a non-null one is
            // tracked.
            val error = clientSideImpressionAnalytics(
                serverError
            )
            if (error != null) {
                tracking.track(
                    error.name(),
                    error.referrer(),
                    error.eventType()
                )
            }

            // Both branches reset the input status to Idle before showing the error or the
            // messages.
            onResult(
                listOf(
                    UpdateCommentInputStatus(
                        CommentInputStatus.Idle
                    ),
                    ShowCommentInputError(
                        tripCommentInputErrorType = CommentInputError(
                            commentEntryPoint = serverError.message(),
                            error = clientSideImpressionAnalytics(
                                serverError
                            )
                        )
                    )
                )
            )
        }
        response.success() != null -> {
            // Only the text of each returned message is kept, in the order returned.
            val messages =
                response.success()!!.result().messages().map {
                    it.message()
                }

            TripsImpressionTracker.track(
                tracking,
                response.success()!!.result().analytics().event()
            )

            onResult(
                listOf(
                    UpdateCommentInputStatus(
                        CommentInputStatus.Idle
                    ),
                    ShowCommentMessages(
                        messageContext = messages
                    )
                )
            )
        }
    }
}
