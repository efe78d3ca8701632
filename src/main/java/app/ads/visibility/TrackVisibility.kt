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
 * Calls [onVisible] when the component named [name] comes on screen: as soon as some of it shows
 * ([trackOnAppear]) or once all of it shows ([trackOnFullyVisible]); again each time it comes back
 * after leaving, or only the first time when [trackOnce] is set.
 */
fun Modifier.trackVisibility(
    name: String,
    trackOnce: Boolean = true,
    trackOnAppear: Boolean = false,
    trackOnFullyVisible: Boolean = false,
    onVisible: () -> Unit,
): Modifier = composed {
    var shown by remember(name) { mutableStateOf(false) }
    var tracked by remember(name) { mutableStateOf(false) }
    onGloballyPositioned { coordinates ->
        val bounds = coordinates.boundsInWindow()
        val appeared = coordinates.isAttached && bounds.width > 0f && bounds.height > 0f
        val fully = appeared && bounds.width >= coordinates.size.width && bounds.height >= coordinates.size.height
        val visible = if (trackOnFullyVisible && !trackOnAppear) fully else appeared
        if (visible && !shown && !(trackOnce && tracked)) {
            tracked = true
            onVisible()
        }
        shown = visible
    }
}
