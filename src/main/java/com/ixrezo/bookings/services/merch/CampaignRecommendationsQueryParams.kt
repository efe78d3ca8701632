/*
 * Carries the optional campaign count, module placement and product filter for a campaign
 * recommendations query, with the filter defaulting to hotels only.
 */
package com.ixrezo.bookings.services.merch

import xb0.ProductType

data class CampaignRecommendationsQueryParams(
    val numberOfCampaigns: Int?,
    val modulePlacement: String? = null,
    val productsFilter: List<ProductType> = listOf(ProductType.HOTEL)
)
