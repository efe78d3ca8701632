/*
 * Starts the WebView engine via androidx.webkit on the injected dispatcher's executor, calling
 * onReady from the startup callback or directly if setup throws.
 */
package com.ixrezo.bookings.appstartup.webview

import android.content.Context
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asExecutor

class WebViewStarterImpl(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher
) : WebViewStarter {

    override fun startUp(onReady: () -> Unit) {
        try {
            val config = WebViewStartUpConfig.Builder(ioDispatcher.asExecutor()).build()
            WebViewCompat.startUpWebView(context, config) {
                onReady()
            }
        } catch (e: Throwable) {
            // A throw still calls onReady, so callers waiting on readiness proceed even when warm
            // startup fails.
            onReady()
        }
    }
}
