/*
 * Calls CheckoutEventSubscriber.reportCheckoutClick with a recording telemetry provider and a real
 * WebView, then checks both side effects. Exactly one validation event must be logged through
 * logEvent with component post_purchase_checkout. The WebView must also evaluate a script carrying
 * the book-click message.
 */
package payment.webview

import android.webkit.WebView
import com.eg.calnovan.providers.TelemetryProvider
import events.ListingsHeaderArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import telemetry.TelemetryEvent

@RunWith(RobolectricTestRunner::class)
class CheckoutEventSubscriberTest {

    @Test
    fun aCheckoutClickLogsTheValidationAndPostsTheBookMessageToThePage() {
        val logged = mutableListOf<Pair<TelemetryEvent, Map<String, String?>>>()
        val telemetry = object : TelemetryProvider {
            // log is left empty so only logEvent calls are recorded, and single() fails if more
            // than one event arrives.
            override fun log(event: TelemetryEvent, data: Map<String, String?>?, message: String?, throwable: Throwable?) {}
            override fun logEvent(event: TelemetryEvent, data: Map<String, String?>) {
                logged += event to data
            }
        }
        val webView = WebView(RuntimeEnvironment.getApplication())

        CheckoutEventSubscriber.reportCheckoutClick(telemetry, webView, ListingsHeaderArgs())

        assertEquals("ixtedor_post_purchase_payment_iframe_validation_initiated", logged.single().first.name)
        assertEquals("post_purchase_checkout", logged.single().second["component"])
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("CHECKOUT_BOOK_BUTTON_CLICKED"))
    }
}
