/*
 * Contract for a composable that shows content in an overlay; dismissal defaults to a no-op.
 */
package reviews.collection

import androidx.compose.runtime.Composable

interface OverlayHost {
    @Composable
    fun show(onDismissRequest: () -> Unit = {}, content: @Composable () -> Unit)
}
