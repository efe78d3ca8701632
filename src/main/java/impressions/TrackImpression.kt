package impressions

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned

/**
 * Calls [onImpressionEvent] each time the element comes into view (part of it laid out inside the
 * window) on the screen [screenName]; with [reportOnce], only the first time.
 */
fun Modifier.trackImpression(
    screenName: String,
    reportOnce: Boolean = true,
    onImpressionEvent: () -> Unit,
): Modifier = composed {
    var visible by remember(screenName) { mutableStateOf(false) }
    var reported by remember(screenName) { mutableStateOf(false) }
    onGloballyPositioned { coordinates ->
        val nowVisible = coordinates.isAttached && !coordinates.boundsInWindow().isEmpty
        if (nowVisible && !visible && !(reportOnce && reported)) {
            reported = true
            onImpressionEvent()
        }
        visible = nowVisible
    }
}
