/*
 * Declares the suspend contract for loading the card content and for creating, updating or
 * disabling a price-tracking subscription. Each operation returns an EGResult.
 */
package com.ixrezo.flights.results.welnoBex.repository

import com.ixrezo.bookings.data.flights.welnoBex.request.CreateSubscriptionRequest
import com.ixrezo.bookings.data.flights.welnoBex.request.DisableSubscriptionRequest
import com.ixrezo.bookings.data.flights.welnoBex.request.UpdateSubscriptionRequest
import com.ixrezo.bookings.platformfeatures.result.EGResult
import com.ixrezo.flights.results.welnoBex.domain.dataModels.request.WelnoBexCardContentRequest
import com.ixrezo.flights.results.welnoBex.domain.dataModels.response.WelnoBexCardItem
import com.ixrezo.flights.results.welnoBex.domain.dataModels.response.PriceTrackingSubscriptionResponse

interface WelnoBexRepository {
    /**
     * It takes the domain request model rather than a generated query, so callers need not build
     * GraphQL types.
     */
    suspend fun fetchWelnoBexCard(requestParams: WelnoBexCardContentRequest): EGResult<WelnoBexCardItem>
    /**
     * All three subscription operations share PriceTrackingSubscriptionResponse as their success
     * type, so callers can handle their outcomes the same way.
     */
    suspend fun createPriceTracking(requestParams: CreateSubscriptionRequest): EGResult<PriceTrackingSubscriptionResponse>
    suspend fun updatePriceTracking(requestParams: UpdateSubscriptionRequest): EGResult<PriceTrackingSubscriptionResponse>
    suspend fun disablePriceTracking(requestParams: DisableSubscriptionRequest): EGResult<PriceTrackingSubscriptionResponse>
}
