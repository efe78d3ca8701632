package app.ui.error

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The place of an error message under a field or card: it draws the message [content] given.
 */
@Composable
fun ErrorText(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier) { content() }
}
