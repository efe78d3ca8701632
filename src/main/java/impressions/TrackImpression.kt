package impressions

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import app.content.EventType2
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import tracking.Tracking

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

/** Sends [impression] as an impression of its link name, under its referrer id; nothing when null. */
fun Tracking.trackImpression(impression: ClientSideAnalytics?) {
    impression?.let { trackEvent(it.referrerId, it.linkName, EventType2.IMPRESSION.rawValue) }
}
