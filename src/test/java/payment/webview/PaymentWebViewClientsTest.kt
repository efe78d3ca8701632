/*
 * Exercises PaymentWebViewClient and PaymentWebChromeClient directly on a real WebView, passing in
 * Compose state holders and reading them back afterwards. The view client shows the loader when a
 * page starts and hides it on an error. It also turns a navigation into a message for the error
 * dialog. The chrome client hides the loader and injects a message-listener script once progress
 * passes 50.
 */
package payment.webview

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf
import org.robolectric.RuntimeEnvironment
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentWebViewClientsTest {

    /**
     * A minimal request; the URL is the only part these assertions depend on.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun pageStartShowsTheLoaderAnErrorHidesItAndANavigationGoesToTheErrorDialog() {
        val showLoader = mutableStateOf(false)
        val eventMessage = mutableStateOf<String?>(null)
        val client = PaymentWebViewClient(showLoader, eventMessage)
        val webView = WebView(RuntimeEnvironment.getApplication())

        client.onPageStarted(webView, "https://pay.example/start", null)
        assertTrue(showLoader.value)
        client.onReceivedError(webView, request("https://pay.example/start"), null)
        assertFalse(showLoader.value)

        // Returning true means the client handles the navigation itself, and the target URL is
        // stored as the event message.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://pay.example/next")))
        assertEquals("https://pay.example/next", eventMessage.value)
    }

    @Test
    fun pastHalfLoadedTheLoaderHidesAndTheWindowListenerIsAddedOnce() {
        val webView = WebView(RuntimeEnvironment.getApplication())
        val loaded = Ref.BooleanRef()
        val showLoader = mutableStateOf(true)
        val client = PaymentWebChromeClient(loaded, showLoader, webView)

        // Exactly 50 is not past half, so the loader stays and no script is evaluated.
        client.onProgressChanged(webView, 50)
        assertTrue(showLoader.value)
        assertNull(shadowOf(webView).lastEvaluatedJavascript)

        client.onProgressChanged(webView, 51)
        assertFalse(showLoader.value)
        assertTrue(loaded.element)
        // Past 50 the loaded flag is set and the injected script forwards window messages to
        // Android.postMessage.
        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(script.contains("window.addEventListener(\"message\""))
        assertTrue(script.contains("Android.postMessage"))

        // A marker script evaluated by hand shows whether progress 100 injects again. The marker
        // is still the last script, so the listener was added only once after loaded was set.
        webView.evaluateJavascript("other", null)
        client.onProgressChanged(webView, 100)
        assertEquals("other", shadowOf(webView).lastEvaluatedJavascript)
    }
}
