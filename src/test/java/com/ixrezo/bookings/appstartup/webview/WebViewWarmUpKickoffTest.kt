/*
 * Checks two cases for the warm-up kickoff. When the warm-start flag is on, it wraps the web view
 * start in a trace and then marks the ready signal. When the flag is off, it does nothing. The
 * trace provider and the starter are fakes that append to one shared event list, so the list shows
 * the order of calls.
 */
package com.ixrezo.bookings.appstartup.webview

import com.ixrezo.analytics.tracking.trace.BexTrace
import com.ixrezo.analytics.tracking.trace.BexTraceProvider
import com.ixrezo.bookings.androidcommon.cookiemanagement.CookieManagementRefactorFeatureController
import com.ixrezo.bookings.androidcommon.cookiemanagement.WebViewWarmUpReadySignal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class WebViewWarmUpKickoffTest {

    private val events = mutableListOf<String>()

    private val traces = object : BexTraceProvider {
        // Every trace logs its start with the event and trace names and its stop with the trace
        // name; attributes are dropped.
        override fun newTrace(eventName: String, traceName: String): BexTrace = object : BexTrace {
            override fun start() {
                events += "start $eventName/$traceName"
            }
            override fun stop() {
                events += "stop $traceName"
            }
            override fun putAttribute(name: String, value: String) {}
        }
        // Always creates a trace, so the kickoff gets one whichever provider method it uses.
        override fun newTraceIfNotExists(eventName: String, traceName: String): BexTrace? = newTrace(eventName, traceName)
    }

    private val starter = object : WebViewStarter {
        // Calls onReady synchronously, so the signal is ready by the time kickOff returns.
        override fun startUp(onReady: () -> Unit) {
            events += "web view start"
            onReady()
        }
    }

    private fun features(warmStart: Boolean) = object : CookieManagementRefactorFeatureController {
        override fun isCookieInitRetryEnabled() = false
        override fun isWebviewWarmStartEnabled() = warmStart
        override fun isDuaidSetByNetworkResponseEnabled() = false
        override fun isDuaidHeaderMismatchLoggingEnabled() = false
        override fun isRefactoredEnabledForAnalyticsServiceUtils() = false
    }

    @Test
    fun theWarmUpIsTracedAndMarksTheSignalReady() {
        val signal = WebViewWarmUpReadySignal()

        WebViewWarmUpKickoff(starter, signal, features(true), traces).kickOff()

        // Start, then the web view start, then stop: the trace covers the whole warm-up.
        assertEquals(
            listOf("start AppStartupMeasurementEvent/app_startup_webview_warmup", "web view start", "stop app_startup_webview_warmup"),
            events
        )
        assertTrue(signal.isReady())
        // A zero wait succeeds once the signal has been set.
        assertTrue(signal.await(0))
    }

    @Test
    fun withoutWarmStartNothingStartsAndWaitersTimeOut() {
        val signal = WebViewWarmUpReadySignal()

        WebViewWarmUpKickoff(starter, signal, features(false), traces).kickOff()

        assertEquals(emptyList<String>(), events)
        assertFalse(signal.isReady())
        // When the warm-up never began, a waiter gives up after its timeout and gets false.
        assertFalse(signal.await(10))
    }
}
