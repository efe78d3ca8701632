/*
 * Exposes two error lambdas that take the failing Throwable, ignore it and call private
 * composables.
 */
package carousel2

import androidx.compose.runtime.Composable

object ErrorComposables {
    val errorContent: @Composable (Throwable) -> Unit = {
        ErrorView()
    }
    val errorPreviewContent: @Composable (Throwable) -> Unit = {
        ErrorPreview()
    }

    @Composable
    private fun ErrorPreview() {

    }

    @Composable
    private fun ErrorView() {

    }
}
