package app.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A search entry screen's frame: the whole space, tagged by [tag], with the screen's [content]. */
@Composable
fun ScreenHost(tag: Modifier, content: @Composable () -> Unit) {
    Box(tag.fillMaxSize()) { content() }
}
