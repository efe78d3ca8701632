package textstyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * The style as drawn at the user's font scale: its sizes are in sp, which already follow that
 * scale, so the style is used as it is, with the app's platform style.
 */
@Composable
fun scaledTextStyle(style: TextStyle): TextStyle = style.copy(platformStyle = defaultPlatformTextStyle())
