/*
 * Hides the loader once page progress passes 50. The first time that happens, it also attaches
 * window-event listeners, using the caller's shared BooleanRef as a run-once flag.
 */
package payment.webview

import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class PaymentWebChromeClient(
    private val loadedEventHandlers: Ref.BooleanRef,
    private val showLoader: MutableState<Boolean>,
    private val webView: WebView,
    ) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Progress from 51 to 100 re-enters this branch on every callback, so only the flag keeps
        // the listeners from being attached again.
        if(newProgress > 50) {
            showLoader.hideLoading()
            if(!loadedEventHandlers.element) {
                loadedEventHandlers.element = true
                webView.listenForAnyWindowEvents()
            }
        }
    }
}
