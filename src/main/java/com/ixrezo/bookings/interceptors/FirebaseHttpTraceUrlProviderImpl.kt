package com.ixrezo.bookings.interceptors

import pc.d_2

class FirebaseHttpTraceUrlProviderImpl() : FirebaseHttpTraceUrlProvider {

    /**
     * Adds a slash only when the builder does not already end with one. last() throws on an empty
     * builder, so the domain must be appended first.
     */
    private fun StringBuilder.appendPath(path: String): StringBuilder {
        if (this.last() != '/') {
            this.append('/')
        }
        this.append(path)
        return this
    }

    override fun url(request: d_2<*>): String {
        val traceDomain = "https://www.gql.com"

        // each url has 2 informative traits
        // #1 - service name (value of the "Service" header)
        // #2 - operation name
        // https://www.gql.com/{service}/{operation}
        val urlBuilder = StringBuilder()
        urlBuilder.append(traceDomain)

        val serviceContextEntry = request.e()?.find { it.a() == "Service" }
        // no service path segment if the "Service" header doesn't exist
        serviceContextEntry?.let {
            urlBuilder.appendPath(it.b())
        }
        urlBuilder.appendPath(request.g().name())
        return urlBuilder.toString()
    }
}
