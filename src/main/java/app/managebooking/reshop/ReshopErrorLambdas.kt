/*
 * Holds an error-content composable that accepts a Throwable and renders nothing.
 */
package app.managebooking.reshop

import androidx.compose.runtime.Composable

internal object ReshopErrorLambdas {
    val errorContentLambda: @Composable (Throwable) -> Unit = {
    }
}
