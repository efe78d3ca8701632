/*
 * Warms up the WebView at startup behind a feature flag, timing it with a trace and marking a
 * shared ready signal when startup finishes.
 */
package com.ixrezo.bookings.appstartup.webview

import com.ixrezo.analytics.tracking.trace.BexTraceProvider
import com.ixrezo.bookings.androidcommon.cookiemanagement.CookieManagementRefactorFeatureController
import com.ixrezo.bookings.androidcommon.cookiemanagement.WebViewWarmUpReadySignal

class WebViewWarmUpKickoff(
    private val webViewStarter: WebViewStarter,
    private val signal: WebViewWarmUpReadySignal,
    private val featureController: CookieManagementRefactorFeatureController,
    private val traceProvider: BexTraceProvider
) {
    fun kickOff() {
        // With the flag off, no trace starts and this method never marks the signal.
        if (!featureController.isWebviewWarmStartEnabled()) return

        val trace = traceProvider.newTrace(
            "AppStartupMeasurementEvent",
            "app_startup_webview_warmup"
        )
        trace.start()
        webViewStarter.startUp {
            // The trace stops before the signal is marked, so it measures only engine startup.
            trace.stop()
            signal.markReady()
        }
    }
}
