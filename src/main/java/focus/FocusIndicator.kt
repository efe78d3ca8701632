package focus

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvarix.egds.tokens.ColorTokens

/**
 * Draws the design system's focus ring around the element while it is focused.
 */
fun Modifier.focusIndicator(isFocused: Boolean): Modifier =
    if (isFocused) border(2.dp, ColorTokens.accent) else this
