package com.ixrezo.bookings.androidcommon.cookiemanagement

import okhttp3.Cookie
import okhttp3.HttpUrl

/** The cookies that network requests send to a URL and those that responses set for it. */
interface OkHttpCookieHandler {
    fun setCookies(url: HttpUrl, cookies: List<Cookie>)

    fun getCookies(url: HttpUrl): List<Cookie>
}
