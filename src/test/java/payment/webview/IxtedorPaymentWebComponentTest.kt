/*
 * Hosts IxtedorPaymentWebComponent in a ComponentActivity, with telemetry and signal providers
 * supplied as composition locals, and finds its WebView in the view tree. The signal provider
 * stores each subscribe callback by signal class, so a test can fire a ListingsHeaderArgs signal
 * by hand. One test checks that the WebView is destroyed when the activity is torn down. The other
 * follows page load, then a book click, then a message from the page, checking the telemetry names
 * in order.
 */
package payment.webview

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import app.providers.SharedProviders
import app.signal.Signal
import com.eg.calnovan.providers.TelemetryProvider
import events.ListingsHeaderArgs
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import signals.EgSignalProvider
import telemetry.TelemetryEvent

@RunWith(RobolectricTestRunner::class)
class IxtedorPaymentWebComponentTest {
    /**
     * Names passed to logEvent, in order; calls to log are ignored.
     */
    private val logged = mutableListOf<String>()
    private val telemetry = object : TelemetryProvider {
        override fun log(event: TelemetryEvent, data: Map<String, String?>?, message: String?, throwable: Throwable?) {}
        override fun logEvent(event: TelemetryEvent, data: Map<String, String?>) {
            logged += event.name
        }
    }
    /**
     * Holds the last onSignal callback registered for each signal class. A later subscribe for the
     * same class replaces the earlier one.
     */
    private val subscribed = mutableMapOf<KClass<*>, (Any) -> Unit>()
    private val signals = object : EgSignalProvider {
        override fun publish(signal: Signal<*, *>) {}

        @Suppress("UNCHECKED_CAST")
        override fun <T : Any> subscribe(
            signalClass: KClass<T>,
            scope: CoroutineScope,
            dispatcher: CoroutineContext,
            reducer: ((T) -> Boolean)?,
            onSignal: (T) -> Unit,
        ): Job {
            subscribed[signalClass] = { onSignal(it as T) }
            return Job()
        }
    }

    /**
     * Depth-first search that returns the first WebView found, visiting children in index order.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun leavingThePaymentPageDestroysItsWebView() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent {
            CompositionLocalProvider(
                SharedProviders.telemetryProvider provides telemetry,
                SharedProviders.signalSource provides signals,
            ) {
                IxtedorPaymentWebComponent(paymentUrl = "https://pay.test/frame")
            }
        }
        val webView = findWebView(activity.get().window.decorView)!!
        // Tearing the activity down ends the hosted content, and idling runs any queued cleanup
        // before destroy is checked.
        activity.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(webView).wasDestroyCalled())
    }

    @Test
    fun thePaymentPageLoadsAndABookClickIsPostedToIt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            activity.get().setContent {
                CompositionLocalProvider(
                    SharedProviders.telemetryProvider provides telemetry,
                    SharedProviders.signalSource provides signals,
                ) {
                    IxtedorPaymentWebComponent(paymentUrl = "https://pay.test/frame")
                }
            }
            val webView = findWebView(activity.get().window.decorView)!!
            assertEquals("https://pay.test/frame", shadowOf(webView).lastLoadedUrl)
            assertTrue(shadowOf(webView).webViewClient is PaymentWebViewClient)
            // The page is past half loaded before the screen settles: the spinner goes.
            shadowOf(webView).webChromeClient!!.onProgressChanged(webView, 100)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf("ixtedor_post_purchase_payment_iframe_initiated"), logged)

            // Fires the stored ListingsHeaderArgs callback directly, as a publish through the
            // signal source would.
            subscribed.getValue(ListingsHeaderArgs::class)(ListingsHeaderArgs())
            (shadowOf(webView).getJavascriptInterface("Android") as PaymentJavascriptInterface).postMessage("{\"type\":\"READY\"}")

            // The book-click script reached the WebView, and telemetry shows validation, then the
            // message event for the page's READY message sent through the "Android" interface.
            assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("CHECKOUT_BOOK_BUTTON_CLICKED"))
            assertEquals(
                listOf("ixtedor_post_purchase_payment_iframe_validation_initiated", "ixtedor_post_purchase_payment_iframe_message"),
                logged.drop(1),
            )
        } finally {
            // Teardown runs in finally, so a failed assertion still destroys the activity and its
            // WebView.
            activity.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
