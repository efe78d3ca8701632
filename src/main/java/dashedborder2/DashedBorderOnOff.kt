/*
 * Holds one border's dash length and gap length, both in Dp.
 */
package dashedborder2

import androidx.compose.ui.unit.Dp

data class DashedBorderOnOff(
val on: Dp,
val off: Dp,
)
