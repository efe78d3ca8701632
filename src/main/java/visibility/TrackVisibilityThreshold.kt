package visibility

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import kotlinx.coroutines.delay

/**
 * Tracks whether the component (named [trackingId]) is on screen: visible once more than
 * [visibilityThreshold] of its area lies inside the window (any part of it for a threshold of 0).
 * [onVisibilityChanged] hears each change; [onVisible] is called once the component has stayed
 * visible for [delayMillis], again each time it comes back.
 */
fun Modifier.trackVisibility(
    trackingId: String = "",
    visibilityThreshold: Float = 0.5f,
    delayMillis: Long = 1000L,
    onVisibilityChanged: (Boolean) -> Unit = {},
    onVisible: () -> Unit = {},
): Modifier = composed {
    var visible by remember(trackingId) { mutableStateOf(false) }
    val currentOnVisible by rememberUpdatedState(onVisible)
    LaunchedEffect(trackingId, visible) {
        if (visible) {
            delay(delayMillis)
            currentOnVisible()
        }
    }
    onGloballyPositioned { coordinates ->
        val area = coordinates.size.width.toFloat() * coordinates.size.height
        val bounds = coordinates.boundsInWindow()
        val fraction = if (area > 0f && coordinates.isAttached) bounds.width * bounds.height / area else 0f
        val nowVisible = if (visibilityThreshold <= 0f) fraction > 0f else fraction >= visibilityThreshold
        if (nowVisible != visible) {
            visible = nowVisible
            onVisibilityChanged(nowVisible)
        }
    }
}
