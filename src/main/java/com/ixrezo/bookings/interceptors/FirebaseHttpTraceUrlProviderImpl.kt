package com.ixrezo.bookings.interceptors

import com.apollographql.apollo3.api.ApolloRequest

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

    override fun url(request: ApolloRequest<*>): String {
        val traceDomain = "https://www.gql.com"

        // each url has 2 informative traits
        // #1 - service name (value of the "Service" header)
        // #2 - operation name
        // https://www.gql.com/{service}/{operation}
        val urlBuilder = StringBuilder()
        urlBuilder.append(traceDomain)

        val serviceContextEntry = request.httpHeaders?.find { it.name == "Service" }
        // no service path segment if the "Service" header doesn't exist
        serviceContextEntry?.let {
            urlBuilder.appendPath(it.value)
        }
        urlBuilder.appendPath(request.operation.name())
        return urlBuilder.toString()
    }
}
