package app.ads.visibility

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned

/**
 * Calls [onVisible] once, the first time the element ([trackComponentName]) is laid out with some
 * of it inside the window; when [isVisibilityChecked] is false, the first layout is enough.
 */
fun Modifier.trackVisibility(
    trackComponentName: String,
    isVisibilityChecked: Boolean = true,
    onVisible: () -> Unit,
): Modifier = composed {
    val fired = remember(trackComponentName) { booleanArrayOf(false) }
    onGloballyPositioned { coordinates ->
        val bounds = coordinates.boundsInWindow()
        if (!fired[0] && (!isVisibilityChecked || (bounds.width > 0f && bounds.height > 0f))) {
            fired[0] = true
            onVisible()
        }
    }
}
