package app.content

import com.apollographql.apollo3.api.Optional

/**
 * All three fields default to Optional.Absent, so a no-argument construction is valid.
 */
data class AffiliatesInitiateCollectionItemRequestInput(
    val collectionId: Optional<String> = Optional.Absent,
    val itemId: Optional<String> = Optional.Absent,
    val propertyContext: Optional<HotelTokenData> = Optional.Absent
)
