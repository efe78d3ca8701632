package containers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Lays its content over the whole screen; [edgeToEdge] draws it under the system bars too. */
@Composable
fun FullScreenContainer(edgeToEdge: Boolean, content: @Composable () -> Unit) {
    val modifier = if (edgeToEdge) Modifier.fillMaxSize() else Modifier.fillMaxSize().systemBarsPadding()
    Box(modifier) { content() }
}
