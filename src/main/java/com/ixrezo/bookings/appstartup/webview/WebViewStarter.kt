package com.ixrezo.bookings.appstartup.webview

/**
 * WebViewWarmUpKickoff stops its trace and marks readiness inside onReady.
 */
interface WebViewStarter {
    /**
     * Starts up the WebView engine and calls [onReady] once it is ready or has failed to start.
     */
    fun startUp(onReady: () -> Unit)
}
