/*
 * Connects navigation events to Compose state. A page start shows the loader and a resource error
 * hides it. Any navigation request is cancelled and its URL is stored in eventMessage, which the
 * payment composable watches to open an error dialog.
 */
package payment.webview

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

class PaymentWebViewClient(
    private val showLoader: MutableState<Boolean>,
    private val eventMessage: MutableState<String?>
): WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        showLoader.showLoading()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        showLoader.hideLoading()
    }

    // Navigation is never followed; the requested URL is handed to the error dialog instead.
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request gives the text "null" through the nullable toString, so the stored
        // message is never null and the dialog still opens.
        eventMessage.setEventMessage(request?.url.toString())
        return true
    }
}
