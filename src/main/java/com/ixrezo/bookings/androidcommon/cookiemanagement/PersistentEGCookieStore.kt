package com.ixrezo.bookings.androidcommon.cookiemanagement

import android.content.Context
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The app's cookies kept across launches, in shared preferences (each as its Set-Cookie text).
 * It answers as [JDKCookieManager] does; every change is written out, and [flushCookies] waits
 * until the writing is done.
 */
class PersistentEGCookieStore(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    private val cookies: JDKCookieManager by lazy {
        JDKCookieManager().apply {
            preferences.getStringSet(KEY_COOKIES, emptySet()).orEmpty().forEach { text ->
                val domain = text.substringAfter("; domain=", "").substringBefore(';')
                val host = domain.ifEmpty { text.substringAfter(HOST_MARK, "").substringBefore(';') }
                "https://$host/".toHttpUrlOrNull()?.let { url ->
                    Cookie.parse(url, text.substringBefore(HOST_MARK))?.let { save(it) }
                }
            }
        }
    }

    @Synchronized
    fun save(cookie: Cookie) = write { cookies.save(cookie) }

    @Synchronized
    fun saveAll(cookies: List<Cookie>, url: HttpUrl) = write { this.cookies.saveAll(cookies, url) }

    fun retrieveAll(): List<Cookie> = cookies.retrieveAll()

    @Synchronized
    fun delete(cookieKey: String) = write { cookies.delete(cookieKey) }

    @Synchronized
    fun delete(cookieKeys: Set<String>) = write { cookies.delete(cookieKeys) }

    @Synchronized
    fun delete(url: HttpUrl, cookieKeys: Set<String>) = write { cookies.delete(url, cookieKeys) }

    /** Drops the cookies that last only for a session (those without an expiry). */
    @Synchronized
    fun removeSessionCookies() = write {
        val all = cookies.retrieveAll()
        cookies.delete(all.filter { !it.persistent }.map { it.name }.toSet())
        cookies.save(all.filter { it.persistent })
    }

    @Synchronized
    fun flushCookies() {
        preferences.edit().putStringSet(KEY_COOKIES, texts()).commit()
    }

    private fun write(change: () -> Unit) {
        change()
        preferences.edit().putStringSet(KEY_COOKIES, texts()).apply()
    }

    // A host-only cookie's text names no domain, so its host is kept after the text.
    private fun texts(): Set<String> =
        cookies.retrieveAll().map { if (it.hostOnly) "$it$HOST_MARK${it.domain}" else it.toString() }.toSet()

    companion object {
        private const val PREFERENCES = "eg_cookie_store"
        private const val KEY_COOKIES = "cookies"
        private const val HOST_MARK = "|host="
    }
}
