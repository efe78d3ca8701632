package com.ixrezo.bookings.androidcommon.cookiemanagement

import okhttp3.Cookie

/**
 * Finds cookies that a request would send twice under one name with different values (one set
 * on the app's cookie domain, another on a subdomain or path, say). The one on the app's cookie
 * domain wins (else the first); it is written again through the fix given, and the request sends
 * only it. Each mismatch is logged.
 */
class CookieMismatchChecker(
    private val cookieDomainNameProvider: CookieDomainNameProvider,
    private val logger: EGCookieManagementLogger,
) {
    fun performCookieMismatchChecks(cookies: List<Cookie>, fix: (Cookie) -> Unit): List<Cookie> {
        val mismatched = cookies.groupBy { it.name }.filterValues { same -> same.map { it.value }.distinct().size > 1 }
        if (mismatched.isEmpty()) return cookies

        val domain = cookieDomainNameProvider.getCookieDomainName()
        val winners = mismatched.mapValues { (name, same) ->
            val winner = same.firstOrNull { it.domain == domain } ?: same.first()
            logger.logErrorEvent(
                COOKIE_MISMATCH_EVENT,
                mapOf(KEY_COOKIE to name, KEY_COUNT to same.size.toString(), KEY_DOMAIN to winner.domain),
            )
            fix(winner)
            winner
        }
        return cookies.filter { it.name !in winners || it === winners[it.name] }
    }

    companion object {
        private const val COOKIE_MISMATCH_EVENT = "CookieMismatch"
        private const val KEY_COOKIE = "cookieKey"
        private const val KEY_COUNT = "cookieCount"
        private const val KEY_DOMAIN = "cookieDomain"
    }
}
