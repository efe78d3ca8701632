/*
 * Books a product by taking the repository's result flow, wrapping it with retry and then with
 * operation tagging. Both wrappers are keyed on one component descriptor built from the checkout
 * session. The retry settings are built once, on the first read of retryConfig, and are then
 * shared by every later call to execute.
 */
package app.checkout

import app.checkout.signal.CheckoutSession
import app.checkout.signal.OperationName
import app.graphql.Response
import checkout.retry.RetryConfig
import checkout.retry.retry
import vallato.CheckoutComponentData
import vallato.withOperation
import operation.BookProductMutation.BookProductResult
import kotlinx.coroutines.flow.Flow
import repository.BookProductRepository

class BookProductUseCase(
    private val bookProductRepository: BookProductRepository,
    private val checkoutContextProvider: CheckoutSession
) {
    /**
     * The session values are read once, at construction; a null booking id or session id becomes
     * an empty string.
     */
    private val bookProductQuery = CheckoutComponentData(
        component = "CheckoutBookMutation",
        bookingId = checkoutContextProvider.checkoutSessionId ?: "",
        sessionId = checkoutContextProvider.sessionId ?: "",
        lob = checkoutContextProvider.lineOfBusiness
    )

    /**
     * Built on first access and then reused, so every execute call shares one RetryConfig.
     */
    private val lazyRetryConfig = lazy { 
        createRetryConfig() 
    }
    
    val retryConfig: RetryConfig
        get() = lazyRetryConfig.value

    fun execute(input: BookProductParams): Flow<Response<BookProductResult?>> {
        val originalFlow = bookProductRepository.execute(input = input)
        val retriedFlow = originalFlow.retry(
            config = retryConfig,
            checkoutComponentData = bookProductQuery
        )
        return retriedFlow.withOperation(
            operationName = OperationName.BOOK_PRODUCT_MUTATION,
            componentData = bookProductQuery
        )
    }

    companion object {
        private const val MAX_RETRY_COUNT = 2

        private fun createRetryConfig(): RetryConfig {
            // The retry predicate ignores both cause and attempt, so only the retry count limits
            // retrying.
            return RetryConfig(
                maxRetryCount = MAX_RETRY_COUNT, 
                shouldRetry = { cause: Throwable, attempt: Int -> shouldRetry(cause, attempt) },
                moduleName = "CheckoutBookMutation"
            )
        }

        // Every failure is retried.
        private fun shouldRetry(cause: Throwable, attempt: Int): Boolean = true
    }
}
