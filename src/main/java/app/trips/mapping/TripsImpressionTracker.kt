package app.trips.mapping

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.analytics.AnalyticsTracker
import app.content.EventType
import app.impressions.logImpression
import app.providers.SharedProviders
import app.telemetry.loading.LogComposition
import app.tracking.Tracking
import com.eg.clickstream.schema_v5.Event

/**
 * Tracks an impression of [analytics] once per [analytics] value.
 * The composable name is optionally derived automatically via [callerMethodName]
 * and, when present, passed to [LogComposition].
 */
@Composable
fun TrackImpression(
    analytics: AnalyticsTracker,
    name: String? = callerMethodName(),
    tracking: Tracking = SharedProviders.getTrackingProvider().current.tracking,
) {
    // A null name skips composition logging, but the impression is still tracked.
    name?.let { LogComposition(it) }
    // Keyed on analytics, so recompositions with the same value don't log again; a new value
    // relaunches the effect.
    LaunchedEffect(analytics) {
        tracking.logImpression(analytics)
    }
}

/**
 * Tracks the event and name of [impression] on [tracking] again whenever [keys],
 * [impression] or [tracking] change.
 */
@Composable
fun TrackImpressionEvent(
    impression: Pair<Event, String>,
    tracking: Tracking = SharedProviders.getTrackingProvider().current.tracking,
    vararg keys: Any?,
) {
    // Impression and tracking are appended to the caller's keys, so changing any of them restarts
    // the effect.
    val hashKey = arrayOf(*keys, impression, tracking)
    LaunchedEffect(*hashKey) {
        tracking.trackEvent(impression)
    }
}

/**
 * Returns the method name at index 3 of the current thread's stack trace, or null if there is none.
 */
fun callerMethodName(): String? =
    Thread.currentThread().stackTrace.getOrNull(3)?.methodName

/**
 * Tracks the event and its name from [input].
 */
fun Tracking.trackEvent(input: Pair<Event, String>) {
    // The first element is the event and the second is its name.
    track(input.first, input.second)
}

/**
 * Tracks [impression] as an impression event.
 */
fun Tracking.trackImpressionFor(impression: AnalyticsTracker) {
    // The impression is tracked under its referrer id and link name.
    track(impression.referrerId, impression.linkName, EventType.IMPRESSION.rawValue)
}
