package app.trips.utilities

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import typography.ComposeFlags

/**
 * Rebuilt on every read, and readable only during composition because the getter is composable.
 */
val ComposeFlags.toTextStyle: TextStyle
    @Composable
    get() =
        TextStyle(
            fontSize = size(),
            textAlign = textAlign(),
            lineHeight = lineHeight(),
            fontWeight = weight().fontWeight(),
            textDecoration = decoration(),
        )

/**
 * A composable for measuring the width of a text string
 */
@Composable
fun measureTextWidth(text: String, style: TextStyle): Float {
    // Remembered, so recompositions reuse one measurer.
    val textMeasurer = rememberTextMeasurer()
    return textMeasurer.measure(
        text = text,
        style = style,
    ).let {
        // Pixels become dp by the current density: 300 px at density 2.0 gives 150.
        LocalDensity.current.toDp(it.size.width).value
    }
}

/**
 * A composable for measuring the width of a text string
 */
@Composable
fun measureTextWidth(text: String, style: ComposeFlags): Float {
    return measureTextWidth(text, style.toTextStyle)
}
