package visibility

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned

/**
 * Calls [onVisible] when the component named [id] comes on screen (some of it laid out inside the
 * window with a non-empty size; [size], when given, must be non-empty too), again each time it
 * comes back after leaving, or only the first time when [trackOnce] is set.
 */
fun Modifier.trackVisibility(
    id: String,
    size: ComponentSize? = null,
    trackOnce: Boolean = false,
    onVisible: () -> Unit,
): Modifier = composed {
    var shown by remember(id) { mutableStateOf(false) }
    var tracked by remember(id) { mutableStateOf(false) }
    onGloballyPositioned { coordinates ->
        val bounds = coordinates.boundsInWindow()
        val measured = size == null || (size.height > 0 && size.width > 0)
        val visible = measured && coordinates.isAttached && bounds.width > 0f && bounds.height > 0f
        if (visible && !shown && !(trackOnce && tracked)) {
            tracked = true
            onVisible()
        }
        shown = visible
    }
}
