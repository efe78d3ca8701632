package com.ixrezo.bookings.services.repo

import optionals.ApolloResponse
import optionals.Operation

/**
 * A network source whose raw result is an Apollo response for params P.
 */
interface GraphDataSource<in P : Any, D : Operation.Data> : EGNetworkDataSource<P, ApolloResponse<D>>
