/*
 * Turns each new query response state for one feature module into telemetry logs and signals, from
 * inside a composable. The effect keyed on the response handles each state. A loading state
 * records a start time and announces the start. A success logs the latency and retry count and
 * then clears both. An error either asks the caller to retry or reports a final failure. Two
 * remembered state holders keep the start time and the failure retry count across recompositions,
 * so latency and retries are tracked over a chain of responses rather than a single one.
 */
package checkout.util.monitoring

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember

import com.apollographql.apollo.exception.ApolloHttpException

import app.checkout.signal.ConfirmationSignal
import app.checkout.signal.ErrorType
import app.checkout.signal.FailureSignalPayload
import app.checkout.signal.ModuleLoadSuccessSignal
import app.checkout.signal.ModuleLoadSuccessSignalPayload
import app.checkout.signal.ModuleLoadingSignal

import app.content.LineOfBusiness

import app.graphql.Response2 as Response

import app.providers.SharedProviders

import com.apollographql.apollo3.api.Query

import logging.ActionHandler
import logging.ModuleLoadFailLog
import logging.ModuleLoadStartLog
import logging.ModuleLoadSuccessLog
import logging.MonitoringLogger
import logging.ModuleErrorLog

/**
 * Monitors and logs the loading state of a feature module.
 */
@Suppress("LongParameterList")
@Composable
fun <T : Query.Data> monitorModuleLoad(
    result: Response<out T>,
    moduleName: String,
    type: String = "default",
    moduleLevel: ModuleLevel,
    lineOfBusiness: LineOfBusiness,
    checkoutSessionId: String?,
    isTimingEnabled: () -> Boolean = { false },
    isRetryEnabled: () -> Boolean = { false },
    actionHandler: ActionHandler? = ActionHandler.NETWORK,
    retryOnLoadFailureEnabled: Boolean = false,
    onRetryRequested: () -> Unit = {},
    onResultReceived: (Response.ErrorResponse<out T>) -> Unit = { _ -> },
) {
    // Providers are read during composition, so the effect uses the instances that were current
    // when it was launched.
    val signalProvider = SharedProviders.signalSource.current
    val telemetryProvider = SharedProviders.telemetryProvider.current

    // Stays 0 until a LoadingResponse arrives and is cleared after each success, so a SuccessResponse
    // with no earlier loading state reports a latency of 0.
    val startTime = remember { mutableLongStateOf(0L) }
    // Counts the retries requested since the last success. It is raised only when a retry is
    // chosen and reset only after a success, so it also gives the number reported with a final
    // failure.
    val moduleLoadFailureRetryCount = remember { mutableIntStateOf(0) }

    // Keyed on the response, so the block runs again only when a different, non-equal response
    // arrives; recomposing with the same response logs nothing new.
    LaunchedEffect(result) {
        when (result) {
            is Response.LoadingResponse -> {
                // Each loading state overwrites the start time, so after a retry the latency is
                // measured from the latest loading state, not the first.
                startTime.writeStartTime(System.currentTimeMillis())
                MonitoringLogger.log(
                    telemetryProvider = telemetryProvider,
                    loggable = ModuleLoadStartLog(
                        moduleName = moduleName,
                        type = type,
                        checkoutSessionId = checkoutSessionId.orEmpty(),
                        lineOfBusiness = lineOfBusiness,
                    ),
                )
                signalProvider.publish(ModuleLoadingSignal(moduleName))
            }
            is Response.SuccessResponse -> {
                val timingEnabled = isTimingEnabled()
                val isRetryEnabled = isRetryEnabled()
                // Example: a loading state seen at 1000 ms and a success at 1350 ms give 350.
                val moduleLoadLatencyMillis =
                    if (startTime.readStartTime() == 0L) 0L else System.currentTimeMillis() - startTime.readStartTime()
                MonitoringLogger.log(
                    telemetryProvider = telemetryProvider,
                    loggable = ModuleLoadSuccessLog(
                        moduleName = moduleName,
                        type = type,
                        checkoutSessionId = checkoutSessionId.orEmpty(),
                        lineOfBusiness = lineOfBusiness,
                        isTimingEnabled = timingEnabled,
                        isRetryEnabled = isRetryEnabled,
                        moduleLoadLatencyMillis = moduleLoadLatencyMillis,
                        actionHandler = actionHandler,
                        moduleLoadFailureRetryCount = moduleLoadFailureRetryCount.readRetryCount(),
                    ),
                )
                signalProvider.publish(
                    ModuleLoadSuccessSignal(
                        featureArea = moduleName,
                        payload = ModuleLoadSuccessSignalPayload(isTimingEnabled()),
                    ),
                )
                // Both values are cleared only after logging, so the success log still sees them
                // and the next load cycle starts with no retries and no stale start time.
                moduleLoadFailureRetryCount.writeRetryCount(0)
                startTime.writeStartTime(0L)
            }
            is Response.ErrorResponse -> {
                // The decision uses the count before this error is added.
                val willRetry = shouldRetryModuleLoad(
                    retryOnLoadFailureEnabled = retryOnLoadFailureEnabled,
                    throwable = result.throwable,
                    moduleLoadFailureRetryCount = moduleLoadFailureRetryCount.readRetryCount(),
                )
                if (willRetry) {
                    // Raising the count before onRetryRequested means the next error response is
                    // judged against the new count, which caps the chain of retries.
                    moduleLoadFailureRetryCount.writeRetryCount(moduleLoadFailureRetryCount.readRetryCount() + 1)
                    onRetryRequested()
                } else {
                    // Only a failure that will not be retried reaches the signal source, the
                    // caller's onResultReceived and the error log; a retried failure produces just
                    // the fail log below.
                    val errors = result.errors
                    signalProvider.publish(
                        ConfirmationSignal(
                            moduleName = moduleName,
                            payload = FailureSignalPayload(
                                throwable = result.throwable,
                                error = errors.orEmpty(),
                                type = moduleLevel.toErrorRecoverability(),
                            ),
                        ),
                    )
                    onResultReceived(result)
                    MonitoringLogger.logError(
                        telemetryProvider = telemetryProvider,
                        loggable = ModuleErrorLog(
                            moduleName = moduleName,
                            type = type,
                            checkoutSessionId = checkoutSessionId.orEmpty(),
                            lineOfBusiness = lineOfBusiness,
                            errorMessages = errors?.map { it.message }.orEmpty(),
                            fullErrorMessage = result.throwable.message ?: "unknown_error",
                            moduleLoadFailureRetryCount = moduleLoadFailureRetryCount.readRetryCount(),
                            httpStatusCode = (result.throwable as? ApolloHttpException)?.statusCode,
                        ),
                        throwable = result.throwable,
                    )
                }
                // Runs for every error, retried or not. The count is read after any increment, so
                // a first retried failure logs isRetryEnabled true with count 1.
                MonitoringLogger.log(
                    telemetryProvider = telemetryProvider,
                    loggable = ModuleLoadFailLog(
                        moduleName = moduleName,
                        type = type,
                        checkoutSessionId = checkoutSessionId.orEmpty(),
                        lineOfBusiness = lineOfBusiness,
                        isRetryEnabled = willRetry,
                        httpStatusCode = (result.throwable as? ApolloHttpException)?.statusCode,
                        errorClassName = result.throwable::class.java.simpleName,
                        moduleLoadFailureRetryCount = moduleLoadFailureRetryCount.readRetryCount(),
                    ),
                )
            }
        }
    }
}

/**
 * HTTP statuses treated as transient. Any other status is not retried on status grounds.
 */
private val retryableStatusCodes = listOf(
    500, // Internal Server Error
    502, // Bad Gateway
    503, // Service Unavailable
    504, // Gateway Timeout
    408, // Request Timeout
    429, // Too Many Requests
    401, //Unauthorized
)

/**
 * These accessors and the read and write helpers below only rename access to the Compose state
 * values.
 */
private var MutableLongState.startTimeMillis: Long
    get() = longValue
    set(value) {
        longValue = value
    }

private var MutableIntState.retryCount: Int
    get() = intValue
    set(value) {
        intValue = value
    }

private fun MutableLongState.readStartTime(): Long = startTimeMillis

private fun MutableLongState.writeStartTime(value: Long) {
    startTimeMillis = value
}

private fun MutableIntState.readRetryCount(): Int = retryCount

private fun MutableIntState.writeRetryCount(value: Int) {
    retryCount = value
}

/**
 * Passes its arguments unchanged to isRetryableLoadFailure and returns that answer.
 */
private fun shouldRetryModuleLoad(
    retryOnLoadFailureEnabled: Boolean,
    throwable: Throwable,
    moduleLoadFailureRetryCount: Int,
): Boolean {
    val isRetryableLoadFailure: Boolean = isRetryableLoadFailure(
        retryOnLoadFailureEnabled = retryOnLoadFailureEnabled,
        throwable = throwable,
        moduleLoadFailureRetryCount = moduleLoadFailureRetryCount,
    )

    return isRetryableLoadFailure
}

@Suppress("MagicNumber")
private fun isRetryableLoadFailure(
    retryOnLoadFailureEnabled: Boolean,
    throwable: Throwable,
    moduleLoadFailureRetryCount: Int,
): Boolean {

    // A non-HTTP throwable gives null here, and a null status is not in the list, so the HTTP test
    // is false for it.
    val isHttpException = throwable as? ApolloHttpException
    val isRetryableHttpError = isHttpException?.statusCode in retryableStatusCodes
    // Network failures are matched by exact simple class name, so a subclass with a different name
    // is not counted as a network failure.
    val isNetworkException = throwable::class.java.simpleName == "ApolloNetworkException" ||
        throwable::class.java.simpleName == "UnknownHostException"
    // Retries only when all three hold: the retry option is on, the cause is retryable, and fewer
    // than two retries have been made. Example: counts 0 and 1 allow a retry and count 2 stops, so
    // one load gets at most two retries before the error is reported.
    return retryOnLoadFailureEnabled &&
        (isRetryableHttpError || isNetworkException) &&
        moduleLoadFailureRetryCount < 2
}

/**
 * Maps a module level to the recoverability sent with failure signals. Only CRITICAL becomes
 * NON_RECOVERABLE, and every other level is RECOVERABLE. reportModuleError uses the same mapping.
 */
fun ModuleLevel.toErrorRecoverability(): ErrorType =
    if (this == ModuleLevel.CRITICAL) ErrorType.NON_RECOVERABLE else ErrorType.RECOVERABLE
