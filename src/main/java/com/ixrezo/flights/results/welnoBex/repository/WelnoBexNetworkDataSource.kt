/*
 * Sends the price-tracking query and three mutations through the injected client and returns the
 * client's result unchanged. Each request passes the same Service/flights pair. The query goes
 * through v, while all three mutations go through l.
 */
package com.ixrezo.flights.results.welnoBex.repository

import pricetracking.CreatePriceTrackingMutation
import pricetracking.DisablePriceTrackingMutation
import pricetracking.UpdatePriceTrackingMutation

import na.g_2

import ma.b_2

import oa.e_2

import welnobex.FetchWelnoBexQuery

class WelnoBexNetworkDataSource(private val apolloClient: b_2) {

    suspend fun fetchWelnoBex(query: FetchWelnoBexQuery): g_2<FetchWelnoBexQuery.Data> {
        return apolloClient.v(query)
            .n(listOf(e_2("Service", "flights")))
            .e()
    }

    /**
     * Create, disable and update share one call chain and differ only in the mutation type.
     */
    suspend fun createPriceTracking(mutation: CreatePriceTrackingMutation): g_2<CreatePriceTrackingMutation.Data> {
        return apolloClient.l(mutation)
            .n(listOf(e_2("Service", "flights")))
            .e()
    }

    suspend fun disablePriceTracking(mutation: DisablePriceTrackingMutation): g_2<DisablePriceTrackingMutation.Data> {
        return apolloClient.l(mutation)
            .n(listOf(e_2("Service", "flights")))
            .e()
    }

    suspend fun updatePriceTracking(mutation: UpdatePriceTrackingMutation): g_2<UpdatePriceTrackingMutation.Data> {
        return apolloClient.l(mutation)
            .n(listOf(e_2("Service", "flights")))
            .e()
    }
}
