/*
 * Loads session data by taking the repository flow and adding retry, then operation tagging, then
 * Datadog monitoring, in that order. Retry and tagging share one component descriptor, which is
 * read from the checkout session at construction. The retry settings are built lazily, once, and
 * are shared by every call to execute.
 */
package app.checkout

import app.checkout.signal.CheckoutSession
import app.checkout.signal.OperationName
import app.graphql.Response
import checkout.retry.RetryConfig
import checkout.retry.retry
import model.SessionData
import vallato.CheckoutComponentData
import vallato.DatadogTracker
import vallato.MonitoringConfig
import vallato.monitored
import vallato.withOperation
import kotlinx.coroutines.flow.Flow
import repository.GetSessionRepository

class GetSessionUseCase(
    private val getSessionRepository: GetSessionRepository,
    private val datadogTracker: DatadogTracker,
    private val checkoutContextProvider: CheckoutSession
) {
    /**
     * Null booking or session ids from the session become empty strings here, and the values stay
     * fixed for this instance's life.
     */
    private val getSessionQuery = CheckoutComponentData(
        component = "GetSessionQuery",
        bookingId = checkoutContextProvider.checkoutSessionId ?: "",
        sessionId = checkoutContextProvider.sessionId ?: "",
        lob = checkoutContextProvider.lineOfBusiness
    )

    private val lazyRetryConfig = lazy {
        createRetryConfig()
    }

    val retryConfig: RetryConfig
        get() = lazyRetryConfig.value

    fun execute(
        input: GetSessionQueryParams
    ): Flow<Response<SessionData?>> {
        val flowWithBasicRetry = getSessionRepository.execute(input)
            .retry(retryConfig, getSessionQuery)
            .withOperation(OperationName.GET_SESSION_QUERY, getSessionQuery)

        // A new monitoring config is built on each execute call; trackAllFailures is set to true,
        // and failures are grouped under Page_Load_Failure.
        val monitoringConfig =
            MonitoringConfig(
                datadogTracker = datadogTracker,
                module = "GetSessionQuery",
                pageLoadFailureGroup = "Page_Load_Failure",
                trackAllFailures = true
            )

        return flowWithBasicRetry.monitored(monitoringConfig)
    }

    companion object {
        private const val MAX_RETRY_COUNT = 2

        private fun createRetryConfig(): RetryConfig {
            // Uses a count of two retries from the constant, with a predicate that ignores both
            // cause and attempt.
            return RetryConfig(
                maxRetryCount = MAX_RETRY_COUNT,
                shouldRetry = { cause: Throwable, attempt: Int -> shouldRetry(cause, attempt) },
                moduleName = "GetSessionQuery"
            )
        }

        // Every failure is retried.
        private fun shouldRetry(cause: Throwable, attempt: Int): Boolean = true
    }
}
