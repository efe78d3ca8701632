/*
 * Runs one item mutation and turns its progress into UI state lists, analytics tracking and
 * telemetry. executeMutation builds a QueryDefaults request from the item and context and gives it
 * to the view model. The view model's callback goes through handleMutationResult, which picks the
 * start, complete or error handler by Response2 subtype. runMutation connects those handlers
 * through a shared startTime so that completion and error telemetry can carry loading-duration
 * data. createRetryAction wraps a whole run in a lambda that can be invoked again.
 */
package app.ixtedor.messaging

import actions.ComposeTracer
import actions.ConversationsUiState
import actions.FlightsQueries
import actions.ToastActions
import analytics.AnalyticsTracker
import android.content.Context
import app.content.BaggageQuery
import app.content.ResultStatus
import app.graphql.Response2
import app.telemetry.PackageTags
import app.telemetry.loading.reportError
import app.telemetry.loading.reportEvent
import app.telemetry.loading.reportResultError
import app.telemetry.loading.reportStatus
import com.eg.zenlatro.trip.planner.common.R
import com.eg.calnovan.providers.TelemetryProvider
import inputs.ItemInput
import mutations.QueryDefaults
import calnovan.viewmodel.MutationViewModel2
import toast.ModuleLevel
import tracking.Tracking

/**
 * Nothing runs when this is called. Each invocation of the returned lambda starts a new
 * runMutation with its own startTime, so repeated retries never share timing.
 */
@Suppress("LongParameterList")
fun createRetryAction(
    item: ItemInput,
    onResult: (List<ConversationsUiState<*>>) -> Unit,
    context: BaggageQuery,
    mutationViewModel: MutationViewModel2,
    tracking: Tracking,
    appContext: Context,
    telemetryProvider: TelemetryProvider,
    telemetryComponentName: String,
    getLoadingDurationData: (startTime: Long?) -> Map<String, String>
): () -> Unit {
    return {
        runMutation(
            appContext, item, context, mutationViewModel,
            telemetryProvider, telemetryComponentName,
            onResult, tracking, getLoadingDurationData
        )
    }
}

@Suppress("LongParameterList")
fun runMutation(
    appContext: Context,
    item: ItemInput,
    contextInput: BaggageQuery,
    mutationViewModel: MutationViewModel2,
    telemetryProvider: TelemetryProvider,
    telemetryComponentName: String,
    onResult: (List<ConversationsUiState<*>>) -> Unit,
    tracking: Tracking,
    getLoadingDurationData: (startTime: Long?) -> Map<String, String>
) {
    // Set when the mutation starts loading, cleared once it has finished
    var startTime: Long? = null

    // If a result arrives with no loading callback before it, getLoadingDurationData receives a
    // null startTime. Because each handler resets it, a second result without a new loading step
    // is also timed from null.
    executeMutation(
        appContext, item, contextInput, mutationViewModel,
        onMutationStart = {
            startTime = System.currentTimeMillis()
            onMutationStart(telemetryProvider, telemetryComponentName, onResult)
        },
        onMutationComplete = { result ->
            onMutationComplete(
                onResult, tracking, telemetryProvider,
                telemetryComponentName, getLoadingDurationData, startTime, result
            )
            startTime = null
        },
        onMutationError = { errorMessage, error ->
            onMutationError(
                onResult, telemetryProvider, telemetryComponentName,
                getLoadingDurationData, startTime, errorMessage, error
            )
            startTime = null
        }
    )
}

/**
 * Reports the start event first, then emits a single-item list that holds only the start toast
 * action.
 */
fun onMutationStart(
    telemetryProvider: TelemetryProvider,
    telemetryComponentName: String,
    onResult: (List<ConversationsUiState<*>>) -> Unit
) {
    reportEvent(telemetryProvider, telemetryComponentName, PackageTags.tags)
    onResult(listOf(ToastActions.startAction()))
}

@Suppress("LongParameterList")
fun onMutationComplete(
    onResult: (List<ConversationsUiState<*>>) -> Unit,
    tracking: Tracking,
    telemetryProvider: TelemetryProvider,
    telemetryComponentName: String,
    getLoadingDurationData: (startTime: Long?) -> Map<String, String>,
    startTime: Long?,
    response: QueryDefaults.Outcome
) {
    onResult(buildSuccessActions(
        response.data().message(), response.status()
    ))

    // getTrackingInfo is evaluated three times, and each call walks
    // response.data().tracking().tracker() again to get the event name, page name and tracking id.
    tracking.track(
        getTrackingInfo(response).eventName(),
        getTrackingInfo(response).pageName(),
        getTrackingInfo(response).trackingId()
    )

    // Only a FAIL status is reported as an error, with the payload message as the reason. Any
    // other status goes to reportStatus. In both branches the duration map is merged with
    // PackageTags.tags, and Map.plus keeps the tag value on a shared key.
    if (response.status() == ResultStatus.FAIL) {
        reportError(telemetryProvider, telemetryComponentName,
            errorReason = response.data().message(),
            errorExtraInfo = getLoadingDurationData(startTime) + PackageTags.tags)
    } else {
        reportStatus(telemetryProvider, telemetryComponentName,
            errorExtraInfo = getLoadingDurationData(startTime) + PackageTags.tags
        )
    }
}

@Suppress("LongParameterList")
fun onMutationError(
    onResult: (List<ConversationsUiState<*>>) -> Unit,
    telemetryProvider: TelemetryProvider,
    telemetryComponentName: String,
    getLoadingDurationData: (startTime: Long?) -> Map<String, String>,
    startTime: Long?,
    errorMessage: String,
    error: Response2.ErrorResponse<QueryDefaults.Payload>
) {
    // The toast shows the message handed in by handleMutationResult, which is the localized
    // error_message resource and not text from the response.
    onResult(buildErrorActions(errorMessage))
    reportResultError(telemetryProvider, telemetryComponentName,
        resultError = error,
        errorExtraInfo = getLoadingDurationData(startTime) + PackageTags.tags
    )
}

fun getTrackingInfo(response: QueryDefaults.Outcome): AnalyticsTracker =
    response.data().tracking().tracker()

fun buildSuccessActions(
    toastMessage: String,
    status: ResultStatus?
): List<ConversationsUiState<*>> {
    // listOfNotNull drops the third entry unless status equals SUCCESS. A SUCCESS outcome gives
    // three items: dismiss, message toast and ComposeTracer. FAIL or null gives only the first
    // two.
    return listOfNotNull(
        ToastActions.dismissAction(),
        FlightsQueries(ModuleLevel(toastMessage)),
        status.takeIf { it == ResultStatus.SUCCESS }?.let { ComposeTracer() }
    )
}

fun buildErrorActions(
    toastMessage: String
): List<ConversationsUiState<*>> {
    // Always two items, the same as the success list without its conditional ComposeTracer.
    return listOf(
        ToastActions.dismissAction(),
        FlightsQueries(ModuleLevel(toastMessage))
    )
}

fun executeMutation(
    appContext: Context,
    item: ItemInput,
    contextInput: BaggageQuery,
    mutationViewModel: MutationViewModel2,
    onMutationStart: () -> Unit,
    onMutationComplete: (QueryDefaults.Outcome) -> Unit,
    onMutationError: (String, Response2.ErrorResponse<QueryDefaults.Payload>) -> Unit
) {
    // The request copies id, type, source and quantity from the item, next to the context. The
    // view model calls the trailing lambda with the Response2 results it produces.
    mutationViewModel.execute(
        QueryDefaults(
            context = contextInput,
            id = item.id(),
            type = item.type(),
            source = item.source(),
            quantity = item.quantity()
        )
    ) { result ->
        handleMutationResult(
            onMutationError, appContext,
            onMutationComplete, onMutationStart, result
        )
    }
}

fun handleMutationResult(
    onMutationError: (String, Response2.ErrorResponse<QueryDefaults.Payload>) -> Unit,
    appContext: Context,
    onMutationComplete: (QueryDefaults.Outcome) -> Unit,
    onMutationStart: () -> Unit,
    result: Response2<QueryDefaults.Payload>
) {
    // An error gets the localized error_message string plus the raw response. A success unwraps
    // result.value.item. A loading response triggers onMutationStart.
    when (result) {
        is Response2.ErrorResponse -> {
            onMutationError.invoke(appContext.getString(R.string.error_message), result)
        }
        is Response2.SuccessResponse -> {
            onMutationComplete(result.value.item)
        }
        is Response2.LoadingResponse -> {
            onMutationStart()
        }
    }
}
