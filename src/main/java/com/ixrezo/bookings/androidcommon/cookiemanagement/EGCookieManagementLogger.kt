/*
 * Turns cookie-management events into key/value maps and sends them to a SystemEventLogger at INFO
 * or ERROR level, fetching the logger with get() on every call. Cookie lists are summarised with
 * values cut to 20 characters. EG_SESSIONTOKEN cookies are recorded with their full attributes
 * under indexed keys.
 */
package com.ixrezo.bookings.androidcommon.cookiemanagement

import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogLevel
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger

import javax.inject.Provider as AncillaryRequest

import okhttp3.Cookie

class EGCookieManagementLogger(private val logger: AncillaryRequest<SystemEventLogger>) {
    companion object {
        private const val COOKIE_COUNT = "cookieCount"
        private const val EG_SESSIONTOKEN = "EG_SESSIONTOKEN"
    }

    /**
     * Example: cookies [a, EG_SESSIONTOKEN, EG_SESSIONTOKEN] give keys a, cookieCount="3",
     * EG_SESSIONTOKEN_0 and EG_SESSIONTOKEN_1. Duplicate names among the other cookies keep the
     * last one. A cookie named cookieCount is overwritten by the count.
     */
    private fun getMapForLog(cookies: List<Cookie>): HashMap<String, String> {
        val (sessionTokens, otherCookies) = cookies.partition { it.name == EG_SESSIONTOKEN }

        val mapData: HashMap<String, String> =
            otherCookies
                .associateTo(HashMap()) {
                    Pair(it.name, "${it.value.take(20)}, ${it.domain}")
                }
        mapData[COOKIE_COUNT] = cookies.size.toString()

        sessionTokens.forEachIndexed { index, it ->
            mapData["${EG_SESSIONTOKEN}_$index"] = toAttributeString(it)
        }

        return mapData
    }

    private fun toAttributeString(cookie: Cookie): String = "${cookie.value.take(20)}, ${cookie.domain}, ${cookie.path}, ${cookie.expiresAt}, ${cookie.secure}, ${cookie.persistent}, ${cookie.hostOnly}, ${cookie.httpOnly}"

    fun logErrorEvent(
        event: String,
        cookieName: String? = null,
        cookieValue: String? = null,
        cookieDomain: String? = null,
        throwable: Throwable? = null,
    ) {
        // Only non-null arguments add keys. Null ones are left out, not logged as empty.
        val data = HashMap<String, String>()

        data["EVENT"] = event

        cookieName?.let {
            data["cookieKey"] = it
        }

        cookieValue?.let {
            data["cookieValue"] = it
        }

        cookieDomain?.let {
            data["cookieUrl"] = it
        }

        logger.get().log(
            errorEvent,
            data,
            throwable,
        )
    }

    fun logInfoEvent(
        event: String,
        cookies: List<Cookie>,
        data: Map<String, String> = emptyMap(),
    ) {
        val map = getMapForLog(cookies)
        map["EVENT"] = event
        // Caller data is added after EVENT and the cookie entries, so a key in data replaces any
        // of them.
        map.putAll(data)
        logger.get().log(infoEvent, map)
    }

    fun logErrorEvent(
        event: String,
        data: Map<String, String>,
        throwable: Throwable? = null,
    ) {
        val map = data.toMutableMap()
        // Set after copying data, so EVENT here always replaces a caller-supplied EVENT.
        map["EVENT"] = event
        logger.get().log(errorEvent, map, throwable)
    }

    fun logInfoEvent(
        event: String,
        data: Map<String, String> = emptyMap(),
    ) {
        val map = data.toMutableMap()
        map["EVENT"] = event
        logger.get().log(infoEvent, map)
    }

    /**
     * A new CookieManagementEvent is built on every access.
     */
    private val errorEvent: CookieManagementEvent
        get() = CookieManagementEvent(SystemEventLogLevel.ERROR)

    private val infoEvent: CookieManagementEvent
        get() = CookieManagementEvent(SystemEventLogLevel.INFO)
}
