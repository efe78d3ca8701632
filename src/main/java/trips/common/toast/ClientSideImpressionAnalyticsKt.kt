/*
 * Extracts a toast's client-side impression analytics, or null if any link is missing.
 */
package trips.common.toast

import analytics.AnalyticsTracker

import models.ToastData

internal fun ToastData?.clientSideImpressionEventAnalytics(): AnalyticsTracker? {
    return this?.impressionEvent?.clientSideAnalytics
}
