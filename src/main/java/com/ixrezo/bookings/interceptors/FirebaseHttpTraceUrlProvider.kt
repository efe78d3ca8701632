package com.ixrezo.bookings.interceptors

import com.apollographql.apollo3.api.ApolloRequest

/*
 * Builds the URL under which a gql request is recorded in a firebase trace.
 */
interface FirebaseHttpTraceUrlProvider {
    /**
     * The result labels a trace and is not the address the request is sent to.
     */
    fun url(request: ApolloRequest<*>): String
}
