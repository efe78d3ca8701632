/*
 * Watches a module's GraphQL response state in Compose and turns each change into telemetry events
 * and signals. A loading response records a start time and announces initiation. A success logs
 * the elapsed time and the retry count, then resets the count. An error is either retried through
 * the caller's onRetry, at most twice and only for network-style failures, or reported as a final
 * failure whose recoverability comes from the module level. The start time and the retry counter
 * live in remembered state, so they persist across recompositions and carry from one response to
 * the next.
 */
package vallato

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import app.checkout.signal.ErrorType
import app.checkout.signal.FailureSignalPayload
import app.checkout.signal.LoadSource
import app.checkout.signal.ModuleErrorSignal
import app.checkout.signal.ModuleInitiatedSignal
import app.checkout.signal.ModuleLoadedSignal
import app.checkout.signal.ModuleTelemetry
import app.checkout.signal.PersonalizedModuleContent

import app.content.LineOfBusiness

import app.graphql.Response

import app.providers.LocalExperimentProvider
import app.providers.LocalSignalProvider
import app.providers.LocalTelemetryProvider

import com.apollographql.apollo.exception.ApolloHttpException
import com.eg.zenlatro.checkout.common.ModuleErrorEvent
import com.eg.zenlatro.checkout.common.ModuleInitiatedEvent
import com.eg.zenlatro.checkout.common.ModuleLoadRetryEvent
import com.eg.zenlatro.checkout.common.ModuleLoadedEvent

import experiments.isBetaEnabled

import optionals.Query

/**
 * HTTP statuses whose failures may be retried; a throwable that is not an ApolloHttpException has
 * a null status, which never matches.
 */
internal val retryableStatusCodes = listOf(500, 502, 503, 504, 408, 429, 401)

@Composable
fun <T : Query.Data> ModuleLoadMonitoring(
    result: Response<out T>,
    moduleName: String,
    type: String = "default",
    moduleLevel: ModuleLevel,
    lineOfBusiness: LineOfBusiness,
    checkoutSessionId: String?,
    retryDisabled: () -> Boolean = { false },
    loadCancelled: () -> Boolean = { false },
    requestId: String? = null,
    loadSource: LoadSource? = LoadSource.NETWORK,
    retryOnLoadFailureEnabled: Boolean = false,
    onRetry: () -> Unit = {},
    onFailure: (Response.ErrorResponse<out T>) -> Unit = {},
    isBigBatchTnlEnabled: Boolean = false,
) {
    val signalProvider = LocalSignalProvider.current
    val telemetryProvider = LocalTelemetryProvider.current
    // Remembered across recompositions so the success branch can measure time from the preceding
    // loading response.
    var loadStartTimeMillis by remember { mutableLongStateOf(0L) }
    // Counts retries of the current load; it is incremented for each retry and reset only on
    // success.
    var moduleLoadFailureRetryCount by remember { mutableIntStateOf(0) }
    val isBetaEnabled = LocalExperimentProvider.current.isBetaEnabled

    // Keyed on result, so the block runs once for each new response value, and a recomposition
    // with an equal result triggers nothing.
    LaunchedEffect(result) {
        when (result) {
            is Response.LoadingResponse -> {
                loadStartTimeMillis = System.currentTimeMillis()
                ModuleTelemetry.logInfo(
                    telemetryProvider,
                    ModuleInitiatedEvent(
                        moduleName = moduleName,
                        variant = type,
                        sessionId = checkoutSessionId.orEmpty(),
                        lineOfBusiness = lineOfBusiness,
                        isBetaEnabled = isBetaEnabled,
                        isBigBatchTnlEnabled = isBigBatchTnlEnabled,
                    ),
                )
                signalProvider.publish(ModuleInitiatedSignal(moduleName = moduleName))
            }

            is Response.SuccessResponse -> {
                // Elapsed time since the last loading response; for example, loading at 1000 and
                // success at 1450 gives 450.
                val loadTimeMillis = System.currentTimeMillis() - loadStartTimeMillis
                // Captured before the reset below so the loaded event reports how many retries
                // preceded this success.
                val retryCount = moduleLoadFailureRetryCount
                ModuleTelemetry.logInfo(
                    telemetryProvider,
                    ModuleLoadedEvent(
                        moduleName = moduleName,
                        variant = type,
                        sessionId = checkoutSessionId.orEmpty(),
                        lineOfBusiness = lineOfBusiness,
                        retryIsDisabled = retryDisabled(),
                        loadIsCancelled = loadCancelled(),
                        loadTimeMillis = loadTimeMillis,
                        loadSource = loadSource,
                        moduleLoadFailureRetryCount = retryCount,
                        isBetaEnabled = isBetaEnabled,
                        requestId = requestId,
                        isBigBatchTnlEnabled = isBigBatchTnlEnabled,
                    ),
                )
                // The personalization payload takes its value from retryDisabled(), which is
                // called again at publish time.
                signalProvider.publish(
                    ModuleLoadedSignal(
                        moduleName = moduleName,
                        payload = PersonalizedModuleContent(isContentPersonalized = retryDisabled()),
                    ),
                )
                // Resetting gives a later load through the same composable a fresh retry budget.
                moduleLoadFailureRetryCount = 0
            }

            is Response.ErrorResponse -> {
                // A retryable failure asks the caller to reload and logs a retry event; anything
                // else becomes a final failure with a signal, a callback and an error log.
                if (
                    isRetryableFailure(
                        retryOnLoadFailureEnabled = retryOnLoadFailureEnabled,
                        throwable = result.throwable,
                        moduleLoadFailureRetryCount = moduleLoadFailureRetryCount,
                    )
                ) {
                    // Incremented before onRetry and before logging, so the retry event carries
                    // the new count: the first retry logs 1 and the second logs 2.
                    moduleLoadFailureRetryCount += 1
                    onRetry()
                    ModuleTelemetry.logInfo(
                        telemetryProvider,
                        ModuleLoadRetryEvent(
                            moduleName = moduleName,
                            variant = type,
                            sessionId = checkoutSessionId.orEmpty(),
                            lineOfBusiness = lineOfBusiness,
                            isRetryable = true,
                            statusCode = (result.throwable as? ApolloHttpException)?.statusCode,
                            failureReason = result.throwable.javaClass.simpleName,
                            moduleLoadFailureRetryCount = moduleLoadFailureRetryCount,
                            isBetaEnabled = isBetaEnabled,
                            isBigBatchTnlEnabled = isBigBatchTnlEnabled,
                        ),
                    )
                } else {
                    // A final failure publishes the error signal first, then notifies the caller,
                    // then logs the error and a non-retryable retry event, both with the count
                    // left unchanged.
                    val recoverability = moduleLevel.toRecoverability()
                    signalProvider.publish(
                        ModuleErrorSignal(
                            moduleName = moduleName,
                            payload = FailureSignalPayload(
                                throwable = result.throwable,
                                errors = result.errors ?: emptyList(),
                                recoverability = recoverability,
                            ),
                        ),
                    )
                    // Receives the whole ErrorResponse, including the throwable and any GraphQL
                    // errors.
                    onFailure(result)
                    // Error details are the messages of the GraphQL errors, or empty when there
                    // are none; a throwable without a message is logged as unknown_error.
                    ModuleTelemetry.logError(
                        telemetryProvider,
                        ModuleErrorEvent(
                            moduleName = moduleName,
                            variant = type,
                            sessionId = checkoutSessionId.orEmpty(),
                            lineOfBusiness = lineOfBusiness,
                            errorDetails = result.errors?.map { it.message } ?: emptyList(),
                            errorMessage = result.throwable.message ?: "unknown_error",
                            moduleLoadFailureRetryCount = moduleLoadFailureRetryCount,
                            statusCode = (result.throwable as? ApolloHttpException)?.statusCode,
                            isBetaEnabled = isBetaEnabled,
                            isBigBatchTnlEnabled = isBigBatchTnlEnabled,
                        ),
                        throwable = result.throwable,
                    )
                    // Logged with isRetryable false, so retry telemetry also records the failure
                    // that ended the retry sequence.
                    ModuleTelemetry.logInfo(
                        telemetryProvider,
                        ModuleLoadRetryEvent(
                            moduleName = moduleName,
                            variant = type,
                            sessionId = checkoutSessionId.orEmpty(),
                            lineOfBusiness = lineOfBusiness,
                            isRetryable = false,
                            statusCode = (result.throwable as? ApolloHttpException)?.statusCode,
                            failureReason = result.throwable.javaClass.simpleName,
                            moduleLoadFailureRetryCount = moduleLoadFailureRetryCount,
                            isBetaEnabled = isBetaEnabled,
                            isBigBatchTnlEnabled = isBigBatchTnlEnabled,
                        ),
                    )
                }
            }
        }
    }
}

/**
 * Decides whether an error response should be retried, based on the feature flag, the kind of
 * failure and how many retries have already run.
 */
private fun isRetryableFailure(
    retryOnLoadFailureEnabled: Boolean,
    throwable: Throwable,
    moduleLoadFailureRetryCount: Int,
): Boolean {
    val statusCode = (throwable as? ApolloHttpException)?.statusCode
    // Matched by simple class name, so only classes with exactly these names count as network
    // failures, not subclasses with other names.
    val throwableName = throwable.javaClass.simpleName
    // All three conditions must hold: with the count at 0 or 1 a 503 is retried, while at 2 it is
    // not, so a load is retried at most twice.
    return retryOnLoadFailureEnabled &&
        (
            statusCode in retryableStatusCodes ||
                throwableName == "ApolloNetworkException" ||
                throwableName == "UnknownHostException"
        ) &&
        moduleLoadFailureRetryCount < 2
}

/**
 * Maps a module level to the recoverability carried in error signals; both the composable's
 * final-failure branch and reportNullData use it.
 */
fun ModuleLevel.toRecoverability(): ErrorType = when (this) {
    ModuleLevel.CRITICAL -> ErrorType.NON_RECOVERABLE
    else -> ErrorType.RECOVERABLE
}
