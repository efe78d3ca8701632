/*
 * Holds one shared colour set for the communication center, and both colours default to opaque
 * white.
 */
package theme

import androidx.compose.ui.graphics.Color

/** The communication center's colours. */
object AppTheme {
    val colors: Colors = Colors()

    class Colors(val headingBackground: Color = Color(0xFFFFFFFF), val backgroundColor: Color = Color(0xFFFFFFFF))
}
