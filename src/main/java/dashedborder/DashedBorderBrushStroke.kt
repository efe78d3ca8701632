/*
 * Bundles the brush and stroke that drawBorder paints the border with.
 */
package dashedborder

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.Stroke

data class DashedBorderBrushStroke(
    val brush: Brush,
    val stroke: Stroke,
)
