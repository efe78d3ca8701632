/*
 * Holds two shared composable error fallbacks that take a Throwable and render nothing.
 */
package flights.postancillary

import androidx.compose.runtime.Composable

object MerchHubFooterSingletons {

    val errorFallbackLambda: @Composable (Throwable) -> Unit = {}

    val errorFallbackAltLambda: @Composable (Throwable) -> Unit = {}
}
