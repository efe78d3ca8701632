package com.ixrezo.bookings.server

/**
 * Where the app's servers are: the environment in use and the base URL of the travel site
 * (ending in "/"), and the site's domain, which cookies are set for.
 */
interface EndpointProviderInterface {
    val domainUrl: String

    fun getEndPoint(): EndPoint

    fun getE3EndpointUrl(): String
}
