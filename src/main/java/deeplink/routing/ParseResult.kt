/*
 * Outcome of reading the current URL: a parsed link, no URL, or a failure with an optional cause.
 */
package deeplink.routing

import com.ixrezo.bookings.deeplink.api.DeepLink

sealed class ParseResult {
    data class Success(val deepLink: DeepLink) : ParseResult()
    data object NoUrl : ParseResult()
    data class Failure(
        val reason: String,
        val exception: Throwable?,
    ) : ParseResult()
}
