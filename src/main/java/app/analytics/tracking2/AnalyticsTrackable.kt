/*
 * Sends a UI analytics state to the implementer's tracker and skips null states.
 */
package app.analytics.tracking2

import tracking.Analytics

interface AnalyticsTrackable {
    val analytics: Analytics

    fun trackEvent(event: AnalyticsUiState?) {
        event?.let {
            analytics.track(it)
        }
    }
}
