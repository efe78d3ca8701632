package com.ixrezo.bookings.cache

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Lets a fetch for the same params through at most once in each [timeout]: [shouldFetch] answers
 * true the first time and again once the timeout has passed since the fetch it last let through;
 * [reset] forgets the params, so that the next [shouldFetch] lets a fetch through at once.
 */
class RateLimiter<P : Any>(timeout: Long, timeUnit: TimeUnit) {
    private val timeoutNanos = timeUnit.toNanos(timeout)
    private val lastFetched = ConcurrentHashMap<P, Long>()

    @Synchronized
    fun shouldFetch(params: P): Boolean {
        val now = System.nanoTime()
        val last = lastFetched[params]
        if (last == null || now - last > timeoutNanos) {
            lastFetched[params] = now
            return true
        }
        return false
    }

    fun reset(params: P) {
        lastFetched.remove(params)
    }
}
