/*
 * Reports page loads by asking the factory for tracking details from the response data and logging
 * them.
 */
package com.ixrezo.bookings.data.sdui

import com.ixrezo.bookings.analytics.AnalyticsLogger
import sdui.SduiResponse

class SDUIAnalyticsHandlerImpl(
    private val pageLoadAnalyticsExecutorsProvider: SDUIPageLoadAnalyticsFactory,
    private val analytics: AnalyticsLogger
) : SDUIAnalyticsHandler {
    override fun pageLoad(sduiResponse: SduiResponse<*>) {
        // A null result from the factory means nothing is logged for this page.
        pageLoadAnalyticsExecutorsProvider.getPageLoadTrackingDetails(sduiResponse.data)?.let {
            analytics.logPageLoad(it)
        }
    }
}
