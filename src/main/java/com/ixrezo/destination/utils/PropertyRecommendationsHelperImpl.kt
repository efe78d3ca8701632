/*
 * Builds query params for popular lodging recommendations around a place. Every setting except the
 * place id comes from fields and shared constants. The only per-call input is placeId, which goes
 * into the nested recommendation context.
 */
package com.ixrezo.destination.utils

import com.ixrezo.destination.model.PropertyRecommendationsQueryParams
import app.content.CardContentSize
import app.content.CarDriverCriteriaInput
import app.content.CarSearchCriteriaInput
import content.ContextType
import content.FilterInput
import content.LineOfBusiness2
import content.OfferingType
import content.PlaceInput
import content.RecommendationContext
import content.RecommendationInput
import content.RecommendationStrategy
import optionals.Optional

class PropertyRecommendationsHelperImpl : PropertyRecommendationsHelper {
    private val contentSize = CardContentSize.UBER_ABBREVIATED
    private val inputContext = listOf(ContextType.DESTINATION)
    private val offeringType = OfferingType.PRODUCT
    private val outputLineOfBusiness: LineOfBusiness2 = LineOfBusiness2.LODGING
    private val strategy: RecommendationStrategy = RecommendationStrategy.POPULAR
    /**
     * Three filter entries, built once per helper and reused for every query. Each pairs a filter
     * id from Constants with EMPTY_STRING_TEMPLATE.
     */
    private val filterList = listOf(
        CarDriverCriteriaInput(STAR_RATING_4, EMPTY_STRING_TEMPLATE),
        CarDriverCriteriaInput(STAR_RATING_5, EMPTY_STRING_TEMPLATE),
        CarDriverCriteriaInput(GUEST_RATING_VERY_GOOD, EMPTY_STRING_TEMPLATE),
    )

    /**
     * Wraps each field in Optional.present so it is sent as set. The place id sits in the
     * recommendation input, the filters go in the car search criteria of the filter input, and the
     * page id comes from Constants.
     */
    private fun generateRecommendationContext(placeId: String) = RecommendationContext(
        recommendationInput = Optional.present(RecommendationInput(
            placeInput = Optional.present(PlaceInput(
                placeId
            ))
        )),
        filterInput = Optional.present(FilterInput(
            carInput = Optional.present(CarSearchCriteriaInput(
                filters = Optional.present(filterList)
            ))
        )),
        lineOfBusiness = Optional.present(outputLineOfBusiness),
        pageId = Optional.present(PAGE_ID)
    )

    override fun generatePropertyRecommendationsQueryParams(placeId: String) =
        PropertyRecommendationsQueryParams(
            contentSize = contentSize,
            inputContext = inputContext,
            offeringType = offeringType,
            placementID = PLACEMENT_ID,
            context = generateRecommendationContext(placeId),
            strategy = strategy,
            configurationID = CONFIGURATION_ID,
        )
}
