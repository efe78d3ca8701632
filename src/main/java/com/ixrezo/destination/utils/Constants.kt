/*
 * Holds shared ids for the property recommendations query and builds the query params for the home
 * travel guide.
 */
package com.ixrezo.destination.utils

import com.ixrezo.bookings.services.destination.DestinationTravelGuideQueryParams
import app.content.DipCardData
import content.PageContext
import content.TravelGuideSource

const val PLACEMENT_ID = "119"
const val CONFIGURATION_ID = "94B1AAD4-A13F-4A28-BA7F-87FC9096E673"
const val PAGE_ID = "TravelGuide"
const val EMPTY_STRING_TEMPLATE = ""
/**
 * These filter ids go into PropertyRecommendationsHelperImpl's car search filters, each paired
 * with EMPTY_STRING_TEMPLATE.
 */
const val STAR_RATING_4 = "urn:renvarix:taxonomies:filters:#2a1e6e20-2842-4212-b8e3-2902628e3410"
const val STAR_RATING_5 = "urn:renvarix:taxonomies:filters:#46f214c7-2e76-4fc0-b87d-218edae048bb"
const val GUEST_RATING_VERY_GOOD = "urn:renvarix:taxonomies:filters:#c473c901-f014-4e1f-b889-b2cf5308c8de"

/**
 * Each call returns new params with the personalized source and a page context keyed by the home
 * page id.
 */
fun getTravelGuideHomeQueryParams(): DestinationTravelGuideQueryParams {
    val pageContext = PageContext(
        pageId = DipCardData.HOME_PAGE
    )

    return DestinationTravelGuideQueryParams(
        source = TravelGuideSource.PERSONALIZED,
        pageContext = pageContext
    )
}
