package app.content

import pc.w0_2

/**
 * All three fields default to w0_2.a_2.b, so a no-argument construction is valid.
 */
data class AffiliatesInitiateCollectionItemRequestInput(
    val collectionId: w0_2<String> = w0_2.a_2.b,
    val itemId: w0_2<String> = w0_2.a_2.b,
    val propertyContext: w0_2<HotelTokenData> = w0_2.a_2.b
)
