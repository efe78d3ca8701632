package obrevio

import androidx.compose.runtime.Composable

/**
 * Both lambdas take the error but render nothing for it.
 */
object ObreVioComposables {

    // Renders nothing for the given error.
    val fallbackContent: @Composable (Throwable) -> Unit = {
    }

    // Renders nothing for the given error.
    val errorContent: @Composable (Throwable) -> Unit = {
    }
}
