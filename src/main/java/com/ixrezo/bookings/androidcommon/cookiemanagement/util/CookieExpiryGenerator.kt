package com.ixrezo.bookings.androidcommon.cookiemanagement.util

import java.util.concurrent.TimeUnit

/** Expiry times (milliseconds since the epoch) for the cookies that the app sets. */
class CookieExpiryGenerator(private val currentTimeMillis: () -> Long = System::currentTimeMillis) {
    /** The expiry of a cookie set now that lives as long as a cookie may (400 days). */
    val maxCookieLifetime: Long
        get() = currentTimeMillis() + MAX_COOKIE_LIFETIME_MS

    companion object {
        private val MAX_COOKIE_LIFETIME_MS = TimeUnit.DAYS.toMillis(400)
    }
}
