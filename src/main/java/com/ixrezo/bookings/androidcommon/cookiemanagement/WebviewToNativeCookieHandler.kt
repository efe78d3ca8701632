package com.ixrezo.bookings.androidcommon.cookiemanagement

import okhttp3.HttpUrl

/** Takes over into the app the cookies that a web view's pages set (their Set-Cookie values). */
interface WebviewToNativeCookieHandler {
    fun setCookieHeaders(url: HttpUrl, cookieHeaderValues: List<String>)

    companion object {
        /** The cookies that the app takes over from a web view. */
        val COOKIES_FOR_RETRIEVAL: Set<String> = setOf("EG_SESSIONTOKEN")

        /** As [COOKIES_FOR_RETRIEVAL], and DUAID too once network responses may set it. */
        val COOKIES_FOR_RETRIEVAL_V2: Set<String> = COOKIES_FOR_RETRIEVAL + "DUAID"
    }
}
