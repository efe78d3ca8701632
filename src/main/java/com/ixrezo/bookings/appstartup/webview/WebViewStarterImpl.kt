package com.ixrezo.bookings.appstartup.webview

import android.content.Context
import androidx.webkit.i_2
import androidx.webkit.k_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asExecutor

class WebViewStarterImpl(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher
) : WebViewStarter {

    override fun startUp(onReady: () -> Unit) {
        try {
            val config = k_2.b_2(ioDispatcher.asExecutor()).a()
            // Configuration runs on the IO dispatcher's executor.
            i_2.j(context, config) {
                onReady()
            }
        } catch (e: Throwable) {
            // Any startup error still calls onReady so waiters are not left blocked.
            onReady()
        }
    }
}
