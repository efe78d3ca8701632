/*
 * Holds the optional inset stroke path and the outer clip path.
 */
package dashedborder2

import androidx.compose.ui.graphics.Path

data class DashedBorderPaths(
val insetPath: Path?,
val pathClip: Path?,
)
