/*
 * Builds car search criteria input from car search params. It returns null unless the pick-up date
 * and time and the drop-off date and time are all set. The pick-up location is always included.
 * The return location and the driver-age criterion are added only when their source values exist.
 */
package com.ixrezo.bookings.androidcommon.searchentry

import app.content.CarDateTimeInput
import app.content.CarDriverCriteriaInput
import app.content.CarLocationInput
import app.content.CarSearchCriteriaInput
import app.content.CarSearchCriteriaInput2
import app.content.CarSearchDatesInput
import optionals.AttachRecInputMapper
import searchform.cars.CarSearchParams2

fun CarSearchParams2.toCarSearchCriteriaInput(): CarSearchCriteriaInput2? {
    val attachRecInputMapper = AttachRecInputMapper
    // Prefers the suggestion's short name and falls back to its display name. The result is null
    // when there is no pick-up suggestion.
    val pickupLocationStr = pickUpSuggestion?.regionNames?.shortName ?: pickUpSuggestion?.regionNames?.displayName
    val pickupLocationGaiaId = pickUpSuggestion?.gaiaId
    // The date and the time must both be non-null, otherwise the function returns null. A 14:30
    // time gives hour 14 and minute 30, and seconds are always 0.
    val startDateTime =
        startDate?.let { nonNullStartDate ->
            startTime?.let { nonNullStartTime ->
                CarDateTimeInput(
                    dayOfMonth = nonNullStartDate.dayOfMonth,
                    hour = nonNullStartTime.hour,
                    minute = nonNullStartTime.minute,
                    month = nonNullStartDate.monthValue,
                    second = 0,
                    year = nonNullStartDate.year
                )
            }
        } ?: return null
    // The same rule applies to the return date and time, so either half missing yields null.
    val endDateTime =
        endDate?.let { nonNullEndDate ->
            endTime?.let { nonNullEndTime ->
                CarDateTimeInput(
                    dayOfMonth = nonNullEndDate.dayOfMonth,
                    hour = nonNullEndTime.hour,
                    minute = nonNullEndTime.minute,
                    month = nonNullEndDate.monthValue,
                    second = 0,
                    year = nonNullEndDate.year
                )
            }
        } ?: return null
    // The pick-up location is built even when both its gaia id and its name are null, unlike the
    // return location.
    val pickupLocation = CarLocationInput(gaiaId = attachRecInputMapper.presentIfNotNull(pickupLocationGaiaId), shortName = attachRecInputMapper.presentIfNotNull(pickupLocationStr))

    // This is null when there is no drop-off suggestion, or when the suggestion has neither a gaia
    // id nor a name.
    val dropOffLocation = dropOffSuggestion?.let { suggestion ->
        val name = suggestion.regionNames?.shortName ?: suggestion.regionNames?.displayName
        val gaia = dropOffSuggestion?.gaiaId
        carsSearchCriteria(
            gaia = gaia,
            name = name,
            gaiaType = null,
            displayName = null,
            geoId = null,
            shortName = null
        )
    }
    // A non-null age becomes a single criterion whose driverType is "age", for example value "30".
    // Without an age the whole list is null.
    val carDriverCriteriaInput: List<CarDriverCriteriaInput?>? =
        if (driverAge != null) {
            val age = driverAge?.toInt()
            val carDriverCriteriaInput = CarDriverCriteriaInput(driverType = "age", value = "$age")
            listOf(carDriverCriteriaInput)
        } else {
            null
        }
    val searchDatesInput =
        CarSearchDatesInput(
            pickUpDateTime = startDateTime,
            pickUpLocation = pickupLocation,
            returnLocation = attachRecInputMapper.presentIfNotNull(dropOffLocation),
            returnDateTime = endDateTime
        )

    // With no driver age this wraps null, so no CarSearchCriteriaInput is created.
    val criteriaHolder =
        attachRecInputMapper.presentIfNotNull(
            carDriverCriteriaInput?.let {
                CarSearchCriteriaInput(
                    driverCriterias = attachRecInputMapper.present(carDriverCriteriaInput)
                )
            }
        )

    return CarSearchCriteriaInput2(
        searchDates = searchDatesInput,
        criteria = criteriaHolder
    )
}

/**
 * Returns null only when all six arguments are null. Only gaia and name are copied into the
 * result.
 */
private fun carsSearchCriteria(
    gaia: String?,
    name: String?,
    gaiaType: String?,
    displayName: String?,
    geoId: String?,
    shortName: String?
): CarLocationInput? {
    if (gaia == null &&
        name == null &&
        gaiaType == null &&
        displayName == null &&
        geoId == null &&
        shortName == null
    ) {
        return null
    }

    val gaiaHolder = AttachRecInputMapper.presentIfNotNull(gaia)
    val shortNameHolder = AttachRecInputMapper.presentIfNotNull(name)

    return CarLocationInput(
        gaiaId = gaiaHolder,
        shortName = shortNameHolder
    )
}
