/*
 * Clip and inset paths; without pathClip, drawBorder strokes a plain rectangle.
 */
package dashedborder

import androidx.compose.ui.graphics.Path

data class DashedBorderPaths(
    val insetPath: Path?,
    val pathClip: Path?,
)
