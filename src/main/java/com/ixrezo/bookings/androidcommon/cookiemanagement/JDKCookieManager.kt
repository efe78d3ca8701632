package com.ixrezo.bookings.androidcommon.cookiemanagement

import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * The cookies of this process, in memory. A cookie replaces the one of the same name, domain and
 * path; an expired one removes it, and expired cookies are never handed out.
 */
class JDKCookieManager(private val currentTimeMillis: () -> Long = System::currentTimeMillis) {
    private val cookies = LinkedHashMap<String, Cookie>()

    @Synchronized
    fun save(cookie: Cookie) {
        val key = "${cookie.name}|${cookie.domain}|${cookie.path}"
        cookies.remove(key)
        if (cookie.expiresAt > currentTimeMillis()) {
            cookies[key] = cookie
        }
    }

    @Synchronized
    fun save(cookies: List<Cookie>) {
        cookies.forEach { save(it) }
    }

    /** Saves the cookies that a response from [url] set; those that [url] may not set are dropped. */
    @Synchronized
    fun saveAll(cookies: List<Cookie>, url: HttpUrl) {
        cookies.filter { it.domainMatches(url) }.forEach { save(it) }
    }

    @Synchronized
    fun retrieve(cookieKey: String): List<Cookie> = retrieveAll().filter { it.name == cookieKey }

    @Synchronized
    fun retrieveAll(): List<Cookie> {
        val now = currentTimeMillis()
        cookies.values.removeAll { it.expiresAt <= now }
        return cookies.values.toList()
    }

    /** The cookies that a request to [url] sends. */
    @Synchronized
    fun retrieveAll(url: HttpUrl): List<Cookie> = retrieveAll().filter { it.matches(url) }

    @Synchronized
    fun delete(cookieKey: String) {
        cookies.values.removeAll { it.name == cookieKey }
    }

    @Synchronized
    fun delete(cookieKeys: Set<String>) {
        cookies.values.removeAll { it.name in cookieKeys }
    }

    /** Deletes the named cookies that a request to [url] would send. */
    @Synchronized
    fun delete(url: HttpUrl, cookieKeys: Set<String>) {
        cookies.values.removeAll { it.name in cookieKeys && it.matches(url) }
    }

    private fun Cookie.domainMatches(url: HttpUrl): Boolean =
        url.host == domain || (!hostOnly && url.host.endsWith(".$domain"))
}
