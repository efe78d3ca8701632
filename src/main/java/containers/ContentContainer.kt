package containers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cards.CardTheme

/** A part of a section drawn on its theme's background. */
@Composable
fun ContentContainer(theme: CardTheme, content: @Composable () -> Unit) {
    Box(Modifier.background(theme.background)) { content() }
}
