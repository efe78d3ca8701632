package com.ixrezo.bookings.androidcommon.cookiemanagement

import okhttp3.Cookie

/** Makes the app's cookies: for a domain and its subdomains, on path "/", until [expiresAt]. */
class CookieFactory {
    /** Null when OkHttp refuses the name, value or domain. */
    fun createCookie(name: String, value: String, domain: String, expiresAt: Long): Cookie? =
        try {
            Cookie.Builder()
                .name(name)
                .value(value)
                .domain(domain)
                .path("/")
                .expiresAt(expiresAt)
                .build()
        } catch (e: IllegalArgumentException) {
            null
        }
}
