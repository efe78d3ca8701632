package com.ixrezo.bookings.utils

import com.ixrezo.bookings.androidcommon.cookiemanagement.CookieFactory
import com.ixrezo.bookings.androidcommon.cookiemanagement.PersistentEGCookieStore
import com.ixrezo.bookings.androidcommon.cookiemanagement.util.CookieExpiryGenerator
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** Sets cookies for a site straight into the app's persistent cookie store. */
class PersistentCookieManager(
    private val cookieStore: PersistentEGCookieStore,
    private val cookieFactory: CookieFactory,
    private val cookieExpiryGenerator: CookieExpiryGenerator,
) {
    /**
     * Sets an analytics id cookie (a missing id as empty) for the site of [url] and its
     * subdomains, for as long as a cookie may live; nothing is set for a URL that doesn't parse.
     */
    fun setAnalyticsCookie(cookieKey: String, cookieValue: String?, url: String) {
        val host = url.toHttpUrlOrNull()?.host ?: return
        cookieFactory.createCookie(cookieKey, cookieValue.orEmpty(), host.removePrefix("www."), cookieExpiryGenerator.maxCookieLifetime)
            ?.let { cookieStore.save(it) }
    }
}
