/*
 * Declares two ways to build trip cost estimator query params: from a full trip cost payload or
 * from just a place id.
 */
package com.ixrezo.destination.utils

import com.ixrezo.bookings.services.destination.TripCostEstimatorQueryParams
import payloads.TripCostPayload

interface TripCostEstimatorHelper {
    fun generateTripCostEstimatorQueryParams(payload: TripCostPayload): TripCostEstimatorQueryParams
    fun generateTripCostEstimatorQueryParams(placeId: String): TripCostEstimatorQueryParams
}
