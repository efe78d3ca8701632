package com.ixrezo.bookings.androidcommon.cookiemanagement.vac

import okhttp3.HttpUrl

/** Drops the named cookies that a URL would be sent. */
interface RenvoNixCookieHandler {
    fun deleteRenvoNixCookies(url: HttpUrl, cookies: Set<String>)
}
