package com.ixrezo.bookings.androidcommon.cookiemanagement

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Tells the cookie handling when WebView has finished warming up; it is marked once and stays ready.
 */
class WebViewWarmUpReadySignal {
    private val ready = CountDownLatch(1)

    fun markReady() {
        ready.countDown()
    }

    fun isReady(): Boolean = ready.count == 0L

    /**
     * Blocks the calling thread until the signal is ready or [timeoutMs] has passed; answers
     * whether it became ready.
     */
    fun await(timeoutMs: Long): Boolean = ready.await(timeoutMs, TimeUnit.MILLISECONDS)
}
