package payment.webview

import android.webkit.JavascriptInterface
import com.eg.calnovan.providers.TelemetryProvider
import signals.EgSignalProvider
import telemetry.CardModel
import telemetry.TelemetryTracker

/**
 * The page's "Android" object: each window message of the payment page comes here (see
 * [listenForAnyWindowEvents]) and is logged as a telemetry event of the post-purchase checkout.
 */
class PaymentJavascriptInterface(
    private val signalSource: EgSignalProvider,
    private val telemetryProvider: TelemetryProvider,
) {
    @JavascriptInterface
    fun postMessage(message: String) {
        TelemetryTracker.track(
            telemetryProvider,
            CardModel(
                source = "POST_PURCHASE",
                component = "post_purchase_checkout",
                eventName = "ixtedor_post_purchase_payment_iframe_message",
                properties = mapOf("message" to message),
            )
        )
    }
}
