/*
 * Holds no-op composable lambdas, and errorLambda is the marquee container's default error
 * handler.
 */
package ixvelor.marquee

import androidx.compose.runtime.Composable

internal object QueryMarqueeContainerLambdas {
    val errorLambda: @Composable (Throwable) -> Unit = {}

    internal val contentLambda: @Composable (Throwable) -> Unit = {}
}
