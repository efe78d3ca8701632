/*
 * Checks that the web view starter calls its ready callback exactly once under Robolectric, where
 * no real web view can start.
 */
package com.ixrezo.bookings.appstartup.webview

import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WebViewStarterImplTest {

    @Test
    fun startUpReportsReadyEvenWhereNoWebViewCanStart() {
        var ready = 0

        // This dispatcher runs work immediately on the calling thread, so the start-up work runs
        // inside the call.
        val inline = Executor { it.run() }.asCoroutineDispatcher()

        WebViewStarterImpl(RuntimeEnvironment.getApplication(), inline).startUp { ready++ }
        // Runs the tasks posted to the main looper, so a callback posted there is counted before
        // the assertion.
        ShadowLooper.idleMainLooper()

        assertEquals(1, ready)
    }
}
