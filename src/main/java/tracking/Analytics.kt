package tracking

import app.analytics.tracking2.AnalyticsUiState

/**
 * Sends a UI element's analytics state (its link type and referrer parameters).
 */
interface Analytics {
    fun track(event: AnalyticsUiState)
}
