package com.ixrezo.bookings.androidcommon.cookiemanagement

import okhttp3.Cookie

/**
 * The app's cookies by name: read, set on the app's cookie domain, removed. A value set without
 * an expiry lives as long as a cookie may.
 */
interface EGCookieHandler {
    fun getCookie(cookieKey: String): List<Cookie>

    fun getCookies(): List<Cookie>

    fun setCookie(cookieKey: String, cookieValue: String): Boolean

    fun setCookie(cookieKey: String, cookieValue: String, cookieExpiry: Long): Boolean

    fun removeCookie(cookieKey: String)

    fun removeCookies(cookieKeys: Set<String>)

    /** Writes the stored cookies out and answers what the persistent store then holds. */
    fun flushCookies(): List<Cookie>
}
