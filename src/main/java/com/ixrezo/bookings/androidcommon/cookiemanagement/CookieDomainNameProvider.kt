package com.ixrezo.bookings.androidcommon.cookiemanagement

import com.ixrezo.bookings.server.EndpointProviderInterface
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** The domain that the app's own cookies are set for: the site's host without "www.". */
class CookieDomainNameProvider(private val endpointProvider: EndpointProviderInterface) {
    fun getCookieDomainName(): String {
        val domainUrl = endpointProvider.domainUrl
        val host = domainUrl.toHttpUrlOrNull()?.host ?: domainUrl.trim('/')
        return host.removePrefix("www.")
    }
}
