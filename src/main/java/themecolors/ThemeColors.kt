package themecolors

import androidx.compose.ui.graphics.Color
import com.renvarix.egds.tokens.ColorTokens

/**
 * The theme's colours that screens paint their surfaces with.
 */
object ThemeColors {
    val screenBackground: Color
        get() = ColorTokens.screenBackground
}
