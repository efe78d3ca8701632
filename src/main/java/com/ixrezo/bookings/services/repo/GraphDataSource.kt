/*
 * Network source whose fetch results are Apollo responses wrapping operation data D.
 */
package com.ixrezo.bookings.services.repo

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation

interface GraphDataSource<in P : Any, D : Operation.Data> : EGNetworkDataSource<P, ApolloResponse<D>>
