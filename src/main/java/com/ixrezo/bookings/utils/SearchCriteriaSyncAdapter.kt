package com.ixrezo.bookings.utils

import app.content.ActivitySearchCriteriaInput
import app.content.CarSearchCriteriaInput2
import app.content.FilterOption
import app.content.FlightSearchCriteria
import app.content.ProductShoppingCriteriaInput

/**
 * Takes the latest search criteria of each line of business, to keep them in step across screens.
 */
interface SearchCriteriaSyncAdapter {
    fun updateLodgingCriteria(input: FilterOption)
    fun updateFlightsCriteria(input: FlightSearchCriteria)
    fun updateCarsCriteria(input: CarSearchCriteriaInput2)
    fun updateActivitiesCriteria(input: ActivitySearchCriteriaInput)
    fun updatePackagesCriteria(input: ProductShoppingCriteriaInput)
}
