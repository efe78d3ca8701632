package theme

import androidx.compose.runtime.staticCompositionLocalOf
import com.renvarix.egds.tokens.ColorTokens

/**
 * The design-system colours in the composition.
 */
val LocalColorTokens = staticCompositionLocalOf { ColorTokens }
