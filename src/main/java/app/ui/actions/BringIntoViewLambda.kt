/*
 * Callable helper that asks a BringIntoViewRequester to bring a rectangle sized from a fixed
 * height into view.
 */
package app.ui.actions

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.CoroutineScope

internal class BringIntoViewLambda(
    private val height: Float,
    private val bringIntoViewRequester: BringIntoViewRequester
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Zero-width rectangle from the top down to 1.5 times height; for example, height 200f
        // gives bottom 300f.
        val rect = Rect(
            top = 0f,
            left = 0f,
            right = 0f,
            bottom = height * 1.5f
        )
        bringIntoViewRequester.bringIntoView(rect)
    }
}
