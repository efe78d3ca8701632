package placeholders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag

/** A grey box that stands in for a container's content while it loads. */
@Composable
fun ContainerPlaceholder(modifier: Modifier = Modifier) {
    Box(modifier.background(Color(0xFFEEEEEE)).testTag("ContainerPlaceholder"))
}
