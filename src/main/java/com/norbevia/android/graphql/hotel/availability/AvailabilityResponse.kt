package com.norbevia.android.graphql.hotel.availability

import com.apollographql.apollo3.api.Query

/**
 * The answer to the travel guide's availability query for a hotel: the guide's availability there,
 * or none when the hotel's city has no guide.
 */
data class AvailabilityResponse(val availabilityData: AvailabilityData?) : Query.Data
