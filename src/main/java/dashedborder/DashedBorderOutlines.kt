/*
 * Pairs the full-size outline with its inset one, null for rectangles.
 */
package dashedborder

import androidx.compose.ui.graphics.Outline

data class DashedBorderOutlines(
    val outline: Outline,
    val insetOutline: Outline?,
)
