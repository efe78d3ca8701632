package app.ads.visibility

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned

/**
 * Calls [onVisible] when the element ([trackComponentName]) comes on screen: as soon as some of it
 * shows ([trackOnAppear], the default reading) or once all of it shows ([trackOnFullyVisible]);
 * when [isVisibilityChecked] is false, the first layout is enough. With [trackOnce] (the default)
 * only the first time, else again each time it comes back after leaving.
 */
fun Modifier.trackVisibility(
    trackComponentName: String,
    trackOnce: Boolean = true,
    trackOnAppear: Boolean = false,
    trackOnFullyVisible: Boolean = false,
    isVisibilityChecked: Boolean = true,
    onVisible: () -> Unit,
): Modifier = composed {
    var shown by remember(trackComponentName) { mutableStateOf(false) }
    var tracked by remember(trackComponentName) { mutableStateOf(false) }
    onGloballyPositioned { coordinates ->
        val bounds = coordinates.boundsInWindow()
        val appeared = bounds.width > 0f && bounds.height > 0f
        val fully = appeared && bounds.width >= coordinates.size.width && bounds.height >= coordinates.size.height
        val visible = when {
            !isVisibilityChecked -> true
            trackOnFullyVisible && !trackOnAppear -> fully
            else -> appeared
        }
        if (visible && !shown && !(trackOnce && tracked)) {
            tracked = true
            onVisible()
        }
        shown = visible
    }
}
