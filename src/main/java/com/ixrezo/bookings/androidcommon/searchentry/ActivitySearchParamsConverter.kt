/*
 * Converts activity search params into an activity search criteria input, or returns null if the
 * location, start date or end date is missing. Each date is split into day, month and year fields.
 * The location's gaia id, primary display name and coordinates are wrapped through
 * AttachRecInputMapper.
 */
package com.ixrezo.bookings.androidcommon.searchentry

import activitysearch.ActivitySearchParams
import app.content.ActivityDateRangeInput2
import app.content.ActivityLocationInput
import app.content.ActivitySearchCriteria
import app.content.ActivitySearchCriteriaInput
import app.content.DateInput
import app.content.DipCardModel
import optionals.AttachRecInputMapper

fun ActivitySearchParams.toActivitySearchCriteriaInput(): ActivitySearchCriteriaInput? {
    // Each of these three early returns makes the whole conversion null. A search with a location
    // but no end date produces no criteria at all.
    val suggestion = location ?: return null

    val checkInDate = startDate ?: return null

    val checkOutDate = endDate ?: return null

    val attachRecInputMapper = AttachRecInputMapper
    // facetKey, facetValue, type and residence are always passed as absent(). Only the dates and
    // the three location fields carry data. For example, lat "12.5" with long "abc" gives null
    // attributes.
    return ActivitySearchCriteriaInput(
        searchCriteria = ActivitySearchCriteria(
            dateRange = attachRecInputMapper.present(
                ActivityDateRangeInput2(
                    end = DateInput(checkOutDate.dayOfMonth, checkOutDate.monthValue, checkOutDate.year),
                    start = DateInput(checkInDate.dayOfMonth, checkInDate.monthValue, checkInDate.year)
                )
            ),
            location = attachRecInputMapper.present(
                ActivityLocationInput(
                    attributes = attachRecInputMapper.presentIfNotNull(
                        suggestion.coordinates?.run {
                            // Coordinates are only sent when both values parse as numbers
                            lat?.toDoubleOrNull()?.let { latitude ->
                                long?.toDoubleOrNull()?.let { longitude -> DipCardModel(latitude, longitude) }
                            }
                        }
                    ),
                    facetKey = attachRecInputMapper.absent(),
                    facetValue = attachRecInputMapper.absent(),
                    gaiaId = attachRecInputMapper.presentIfNotNull(suggestion.gaiaId),
                    name = attachRecInputMapper.presentIfNotNull(suggestion.regionNames?.primaryDisplayName),
                    type = attachRecInputMapper.absent()
                )
            )
        ),
        residence = attachRecInputMapper.absent()
    )
}
