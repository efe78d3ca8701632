/*
 * Pairs the full-size outline with the optional smaller inset outline.
 */
package dashedborder2

import androidx.compose.ui.graphics.Outline

data class DashedBorderOutlines(
val outline: Outline,
val insetOutline: Outline?,
)
