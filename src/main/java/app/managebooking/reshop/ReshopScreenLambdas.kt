/*
 * Holds a screen-content composable that takes no arguments and renders nothing.
 */
package app.managebooking.reshop

import androidx.compose.runtime.Composable

internal object ReshopScreenLambdas {
    val screenContentLambda: @Composable () -> Unit = {
    }
}
