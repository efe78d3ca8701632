/*
 * Holds dash and gap lengths that drawDashedOutline converts to pixels.
 */
package dashedborder

import androidx.compose.ui.unit.Dp

data class DashedBorderOnOff(
    val on: Dp,
    val off: Dp,
)
