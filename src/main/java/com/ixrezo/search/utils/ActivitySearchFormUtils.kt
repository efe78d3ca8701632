/*
 * Turns the activity search parameters into the date-range and location input objects used for an
 * activity search. The start and end dates go through the shared LocalDate-to-DateInput
 * conversion.
 */
package com.ixrezo.search.utils

import app.content.ActivityDateRangeInput2
import app.content.ActivityLocationInput
import app.content.DateInput
import com.ixrezo.bookings.data.lx.LxSearchParams
import optionals.AttachRecInputMapper
import org.joda.time.LocalDate

/**
 * Each bound is converted on its own, so the range keeps whatever order the search parameters
 * hold.
 */
fun LxSearchParams.toActivitySearchCriteriaDateRangeInput(): ActivityDateRangeInput2 {
    val startDate = this.activityStartDate.toDateInput()
    val endDate = this.activityEndDate.toDateInput()
    return ActivityDateRangeInput2(endDate = endDate, startDate = startDate)
}

/**
 * Any field falls back to AttachRecInputMapper.empty() when either the destination input or that
 * one field is null.
 */
fun LxSearchParams.toActivitySearchCriteriaLocationInput(): ActivityLocationInput {
    val airportCode = this.activityDestinationInput?.airportCode ?: AttachRecInputMapper.empty()
    val city = this.activityDestinationInput?.city ?: AttachRecInputMapper.empty()
    val country = this.activityDestinationInput?.countryCode ?: AttachRecInputMapper.empty()
    val id= this.activityDestinationInput?.gaiaId ?: AttachRecInputMapper.empty()
    val latitude = this.activityDestinationInput?.latLong ?: AttachRecInputMapper.empty()
    val region = this.activityDestinationInput?.regionName ?: AttachRecInputMapper.empty()

    return ActivityLocationInput(
        airportCode = airportCode,
        city = city,
        countryCode = country,
        latLong = latitude,
        gaiaId = id,
        regionName = region
    )
}

/**
 * Joda's monthOfYear is 1-based, so March gives month 3.
 */
fun LocalDate.toDateInput(): DateInput {
    return DateInput(day = dayOfMonth, month= monthOfYear, year = year)
}
