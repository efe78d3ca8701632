/*
 * Holds the retry limit, retry predicate, optional callback and module label.
 */
package checkout.retry

data class RetryConfig(
  val maxRetryCount: Int,
  val shouldRetry: (Throwable, Int) -> Boolean,
  val onRetry: ((Throwable, Int) -> Unit)? = null,
  val moduleName: String
)
