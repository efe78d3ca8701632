/*
 * Groups what updating one subscription needs: its id, the shown price as text, search parameters,
 * a nullable mutation and filters defaulting to null.
 */
package com.ixrezo.bookings.data.flights.welnoBex.request

import com.ixrezo.bookings.data.flights.FlightSearchParams
import graphql.PriceUpdateMutation
import graphql.SubscriptionFilters

data class UpdateSubscriptionRequest(
    val subscriptionId: String,
    val priceShown: String,
    val searchParams: FlightSearchParams,
    val updateMutation: PriceUpdateMutation?,
    val filters: SubscriptionFilters? = null,
)
