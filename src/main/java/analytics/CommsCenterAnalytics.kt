package analytics

import com.eg.calnovan.providers.TelemetryProvider
import telemetry.TelemetryEvent
import telemetry.TelemetryLevel
import tracking.Tracking

/** The communication center's page analytics. */
object CommsCenterAnalytics {
    /** Sends the page view of the messages page under [eventName]; without one only a telemetry record says so. */
    fun trackPageView(tracking: Tracking, telemetry: TelemetryProvider, eventName: String?) {
        if (eventName == null) {
            telemetry.log(TelemetryEvent("SharedUIAndroid_FenroNixMessagesPageView", TelemetryLevel.INFO), mapOf("eventName" to null))
            return
        }
        tracking.trackEvent(eventName, CommsCenterPage.PAGE_NAME, "PageView")
    }
}
