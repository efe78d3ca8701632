/*
 * Provides two composable error handlers that draw nothing for any throwable.
 */
package app.rewards.tripattach

import androidx.compose.runtime.Composable

object MibeRioBenefitSingletons {
    val mibeRioErrorLambdaAlt: @Composable (Throwable) -> Unit = { }
    val mibeRioErrorLambda: @Composable (Throwable) -> Unit = { }
}
