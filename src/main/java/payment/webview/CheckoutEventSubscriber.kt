/*
 * Handles two signals from the payment screen. A checkout click is logged as a telemetry event and
 * then passed into the loaded page as a window message. An error-module signal scrolls the payment
 * area into view, but only when it names the payment module. Both are stateless functions on a
 * singleton, and the caller supplies the WebView, scope and requester.
 */
package payment.webview

import android.webkit.WebView
import androidx.compose.foundation.relocation.BringIntoViewRequester
import com.eg.calnovan.providers.TelemetryProvider
import events.ErrorRenderers
import events.ListingsHeaderArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import telemetry.CardModel
import telemetry.TelemetryTracker

object CheckoutEventSubscriber {
    fun reportCheckoutClick(
        telemetryProvider: TelemetryProvider,
        webView: WebView,
        data: ListingsHeaderArgs
    ) {
        TelemetryTracker.track(telemetryProvider, CardModel(
            source = "POST_PURCHASE",
            component = "post_purchase_checkout",
            eventName = "ixtedor_post_purchase_payment_iframe_validation_initiated"
        ))
        // Tracking runs first, so the click is logged even if the page has no listener for the
        // message. The null callback means the script's result is never read.
        webView.evaluateJavascript(
            """
           window.postMessage({"type": "CHECKOUT_BOOK_BUTTON_CLICKED","payload": {}}, '*')
           """, null
        )
    }

    fun launchModuleHandler(
        scope: CoroutineScope,
        bringIntoViewRequester: BringIntoViewRequester,
        moduleData: ErrorRenderers
    ) {
        // bringIntoView suspends, so it needs a coroutine. The name check runs inside that
        // coroutine, so any other module name still launches one that does nothing.
        scope.launch {
            if (moduleData.name == "post_purchase_payment_module") {
                bringIntoViewRequester.bringIntoView()
            }
        }
    }
}
