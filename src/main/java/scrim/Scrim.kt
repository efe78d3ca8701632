package scrim

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import scrimstyle.ScrimStyle

/** Shades the area of [modifier] in the [style]'s colour. */
@Composable
fun Scrim(style: ScrimStyle, modifier: Modifier = Modifier) {
    Box(modifier.background(style.color))
}
