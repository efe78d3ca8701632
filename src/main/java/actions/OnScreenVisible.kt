package actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/** Runs [onVisible] once, when the screen first shows. */
@Composable
fun OnScreenVisible(onVisible: () -> Unit) {
    LaunchedEffect(Unit) { onVisible() }
}
