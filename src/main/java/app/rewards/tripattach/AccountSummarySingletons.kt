/*
 * Provides empty composable error handlers; AccountSummary uses errorFallbackLambda as its
 * default.
 */
package app.rewards.tripattach

import androidx.compose.runtime.Composable

object AccountSummarySingletons {
    val errorFallbackLambdaAlt: @Composable (Throwable) -> Unit = { }
    val errorFallbackLambda: @Composable (Throwable) -> Unit = { }
}
