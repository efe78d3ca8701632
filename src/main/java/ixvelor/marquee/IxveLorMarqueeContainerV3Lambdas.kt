/*
 * Holds a no-op composable error lambda for use as a placeholder.
 */
package ixvelor.marquee

import androidx.compose.runtime.Composable

internal object IxveLorMarqueeContainerV3Lambdas {
    val placeholderLambda: @Composable (Throwable) -> Unit = {}
}
