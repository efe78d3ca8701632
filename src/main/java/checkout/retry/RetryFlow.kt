package checkout.retry

import app.checkout.signal.TelemetryLogger
import app.graphql.Response
import com.eg.zenlatro.checkout.common.CheckoutOperationRetryEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import vallato.CheckoutComponentData

/**
 * Extension function that re-collects a Flow<Response<T>> when it emits a retryable error response.
 */
fun <T> Flow<Response<T>>.retry(
  config: RetryConfig,
  checkoutComponentData: CheckoutComponentData
): Flow<Response<T>> = flow {
  // Shared by all nested collections, so the limit applies to the whole flow.
  var retryCount = 0

  // Recursive function for collecting and retrying the flow.
  suspend fun collectWithRetry(source: Flow<Response<T>>) {
    source.collect { response ->
      when (response) {
        is Response.Error -> {
          // shouldRetry sees the number of retries already made, before the increment. With
          // maxRetryCount 2, two errors re-collect the source and the third error is emitted.
          if (config.shouldRetry(response.throwable, retryCount) && retryCount < config.maxRetryCount) {
            retryCount++
            config.onRetry?.invoke(response.throwable, retryCount)
            TelemetryLogger.logEvent(
              event = CheckoutOperationRetryEvent(
                retryCount,
                response.throwable::class.simpleName,
                checkoutComponentData.component,
                checkoutComponentData.componentType,
                config.moduleName))
            // This restarts the original upstream from the beginning, so anything it emitted
            // before the error is emitted downstream again.
            collectWithRetry(this@retry)
          } else {
            // Errors that are not retried are passed downstream as values, not thrown.
            emit(response)
          }
        }
        else -> emit(response)
      }
    }
  }

  collectWithRetry(this@retry)
}
