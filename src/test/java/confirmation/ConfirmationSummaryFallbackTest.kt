/*
 * Renders the confirmation summary fallback with recording fakes for telemetry, tracking and the
 * CTA callback, taps its button, and checks that three effects arrive in one order: a telemetry
 * event, a clickstream event, then the CTA with the trips path. Each fake appends a formatted
 * string to one shared calls list. A single list comparison therefore checks both the content and
 * the order.
 */
package confirmation

import analytics.ConfirmationClickstreamEvent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.eg.calnovan.providers.TelemetryProvider
import com.eg.clickstream.Event
import com.eg.zenlatro.checkout.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import telemetry.TelemetryEvent
import tracking.Tracking
import types.LineOfBusiness
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConfirmationSummaryFallbackTest {

    @Test
    fun viewTripsLogsTelemetryThenTracksThenOpensTrips() {
        val calls = mutableListOf<String>()
        val telemetry = object : TelemetryProvider {
            override fun log(event: TelemetryEvent, data: Map<String, String?>?, message: String?, throwable: Throwable?) = Unit

            // Only logEvent records, and log is a no-op. The fallback's click must therefore go
            // through logEvent, with the event name, line of business and callback path in its
            // data map.
            override fun logEvent(event: TelemetryEvent, data: Map<String, String?>) {
                calls += "telemetry ${event.name} ${data["checkout_event_name"]} ${data["lob"]} ${data["cta_function_callback"]}"
            }
        }
        val tracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) = Unit

            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) = Unit

            override fun trackEvent(event: com.eg.clickstream.schema_v5.Event, pageName: String?, serverPayload: String?) {
                // The cast throws ClassCastException, failing the test, if the fallback sends any
                // other event type.
                val sent = event as ConfirmationClickstreamEvent
                calls += "track ${sent.eventName} ${sent.checkoutSessionId} ${sent.orderId} $pageName"
            }
        }
        val roots = mutableListOf<ViewRootForTest>()
        // Compose view roots are collected as they are created so their semantics trees can be
        // searched. The global callback is cleared in finally so it cannot leak into other tests.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                ConfirmationSummaryFallback(
                    checkoutSessionId = "cs-1",
                    orderId = "order-9",
                    lineOfBusiness = LineOfBusiness.LODGING,
                    onCtaClick = { calls += "cta $it" },
                    tracking = tracking,
                    telemetryProvider = telemetry,
                )
            }
            idle()

            val nodes = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            // The heading must appear exactly once among the merged nodes.
            assertEquals(1, nodes.count { it.hasText(activity.getString(R.string.confirmation_screen_fallback_heading)) })
            val button = nodes.first { it.hasText(activity.getString(R.string.confirmation_screen_button_label)) }
            button.config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
        }
        // /trips appears twice: as the cta_function_callback value in telemetry, and as the
        // argument given to onCtaClick.
        assertEquals(
            listOf(
                "telemetry confirmation_page_button_click confirmation_page_fallback LODGING /trips",
                "track CONFIRMATION_SUMMARY_VIEW_TRIP_SELECTED cs-1 order-9 LODGING",
                "cta /trips",
            ),
            calls
        )
    }

    private fun SemanticsNode.hasText(text: String) =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    private fun idle() {
        // Advances the main looper by ten 100 ms steps so that composition and the click's effects
        // finish.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }
}
