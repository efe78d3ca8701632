package com.ixrezo.bookings.utils

import okhttp3.Cookie
import okhttp3.Headers
import okhttp3.HttpUrl

/**
 * Reads the cookies that a response sets for its url.
 */
class CookieParser {
    /**
     * Every `Set-Cookie` header that parses for the url, in header order; malformed ones are left out.
     */
    fun parseAll(url: HttpUrl, headers: Headers): List<Cookie> = Cookie.parseAll(url, headers)
}
