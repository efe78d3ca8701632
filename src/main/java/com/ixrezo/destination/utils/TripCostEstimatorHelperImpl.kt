/*
 * Builds trip cost estimator query params, either by mapping a payload or from a place id alone.
 */
package com.ixrezo.destination.utils

import com.ixrezo.bookings.services.destination.TripCostEstimatorQueryParams
import content.TripCostEstimateInput
import mappers.toTripCostEstimateInput
import optionals.Optional
import payloads.TripCostPayload

class TripCostEstimatorHelperImpl: TripCostEstimatorHelper{
    override fun generateTripCostEstimatorQueryParams(payload: TripCostPayload) = TripCostEstimatorQueryParams(
        input = payload.toTripCostEstimateInput()
    )

    /**
     * The place-only form marks the trip as not round trip, with zero adults, children and
     * infants.
     */
    override fun generateTripCostEstimatorQueryParams(placeId: String) = TripCostEstimatorQueryParams(
        input = TripCostEstimateInput(
            placeId = Optional.present(placeId),
            isRoundTrip = false,
            adults = 0,
            children = 0,
            infants = 0
        )
    )
}
