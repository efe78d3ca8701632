package vallato

import app.checkout.signal.OperationName
import app.checkout.signal.TelemetryLogger
import app.content.LineOfBusiness2
import app.graphql.Response
import com.eg.zenlatro.checkout.common.BreadCrumbLogEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Names the operation of a checkout component's answers: each success or failure is logged as a
 * breadcrumb of the component ([CheckoutComponentData.component]) under [operationName].
 */
fun <T> Flow<Response<T>>.withOperation(operationName: OperationName, componentData: CheckoutComponentData): Flow<Response<T>> =
    onEach { response ->
        val outcome = when (response) {
            is Response.LoadingResponse -> return@onEach
            is Response.SuccessResponse -> "success"
            is Response.ErrorResponse -> "failure: ${response.throwable.message}"
        }
        TelemetryLogger.logInfo(
            logEvent = BreadCrumbLogEvent(
                module = componentData.component,
                action = operationName.operationName,
                detail = outcome,
                sessionId = componentData.bookingId,
                lineOfBusiness = LineOfBusiness2.fromValue(componentData.lob.name),
            )
        )
    }

/**
 * Reports a checkout operation's failures to Datadog under [MonitoringConfig.module] and counts each
 * in its page-load failure group; with [MonitoringConfig.trackAllFailures] off, only the first.
 */
fun <T> Flow<Response<T>>.monitored(config: MonitoringConfig): Flow<Response<T>> {
    var reported = false
    return onEach { response ->
        if (response is Response.ErrorResponse && (config.trackAllFailures || !reported)) {
            reported = true
            config.datadogTracker.trackError(config.module, response.throwable.message ?: "", true)
            config.datadogTracker.trackPageEvent(config.module, config.pageLoadFailureGroup, true)
        }
    }
}
