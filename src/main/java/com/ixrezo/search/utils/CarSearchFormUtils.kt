/*
 * Builds car rental search criteria from CarSearchParams. Pick-up and drop-off suggestions become
 * location inputs. Each date is merged with its time string into a date-time input. Parse failures
 * go to an optional Crashlytics logger, and the whole conversion yields null rather than partial
 * criteria.
 */
package com.ixrezo.search.utils

import app.content.CarDateTimeInput
import app.content.CarDriverCriteriaInput
import app.content.CarLocationInput
import app.content.CarSearchCriteriaInput
import app.content.CarSearchCriteriaInput2
import app.content.CarSearchDatesInput
import com.ixrezo.bookings.data.SuggestionV4
import com.ixrezo.bookings.data.cars.CarSearchParams
import com.ixrezo.bookings.extensions.toCoordinatesInput
import com.ixrezo.bookings.utils.nullIfBlank
import com.ixrezo.platformfeatures.firebase.FirebaseCrashlyticsLogger
import optionals.AttachRecInputMapper
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import java.util.Locale

/**
 * A missing region name starts as an empty string and then passes through nullIfBlank before it is
 * wrapped.
 */
fun convertSuggestion2CarRentalLocationInput(location: SuggestionV4?): CarLocationInput? {
    if (location == null) {
        return null
    }

    val regionName = (location.regionNames?.getAnyAvailableName() ?: "").nullIfBlank()
    val regionNameInput = AttachRecInputMapper.of(regionName)
    val gaiaIdInput = AttachRecInputMapper.of(location.gaiaId)
    val coordinatesInput = AttachRecInputMapper.of(location.toCoordinatesInput())

    return CarLocationInput(gaiaId = gaiaIdInput, regionName = regionNameInput, coordinates = coordinatesInput)
}

/**
 * The age is sent as text, so 25 becomes value "25" under type "age".
 */
fun getDriverAgeCriteria(driverAge: Int): CarDriverCriteriaInput {
    return CarDriverCriteriaInput(type = "age", value = driverAge.toString())
}

/**
 * Year, month and day come from the date, while hour, minute and second come from parsing the time
 * with the given pattern and locale. For example, pattern "HH:mm" with "14:30" gives hour 14,
 * minute 30 and second 0.
 */
private fun mergeDateAndTime(date: LocalDate?, time: String?, pattern: String, locale: Locale, firebaseCrashlyticsLogger: FirebaseCrashlyticsLogger? = null): CarDateTimeInput? {
    if (date == null || time == null) {
        return null
    }

    var parsedTime: DateTime? = null
    try {
        parsedTime = DateTimeFormat.forPattern(pattern).withLocale(locale).parseDateTime(time)
    } catch (ex: Exception) {
        // When no logger is given, the exception is dropped silently, but null is still returned.
        firebaseCrashlyticsLogger?.logException(ex) ?: Unit
        return null
    }

    // parsedTime is non-null here because the catch branch has already returned.
    return CarDateTimeInput(
            day = date.dayOfMonth,
            hour = parsedTime!!.hourOfDay,
            minute = parsedTime.minuteOfHour,
            month = date.monthOfYear,
            second = parsedTime.secondOfMinute,
            year = date.year
    )
}

/**
 * The pattern must match the format of pickUpTime and dropOffTime, since both are parsed with it
 * and the params' own locale.
 */
fun CarSearchParams?.toSearchCriteriaInput(pattern: String, firebaseCrashlyticsLogger: FirebaseCrashlyticsLogger? = null): CarSearchCriteriaInput2? {
    if (this == null) {
        return null
    }

    val pickUpLocationInput = convertSuggestion2CarRentalLocationInput(pickUpLocation)
    val pickUpDateTimeInput = mergeDateAndTime(pickUpDate, pickUpTime, pattern, locale, firebaseCrashlyticsLogger)
    val dropOffDateTimeInput = mergeDateAndTime(dropOffDate, dropOffTime, pattern, locale, firebaseCrashlyticsLogger)

    // The pick-up location and both date-times are required. The drop-off location is optional and
    // is wrapped even when null.
    if (pickUpLocationInput == null || pickUpDateTimeInput == null || dropOffDateTimeInput == null) {
        return null
    }

    val dropOffLocationInput = AttachRecInputMapper.of(convertSuggestion2CarRentalLocationInput(dropOffLocation))
    val carSearchDatesInput = CarSearchDatesInput(
            dropOff = dropOffDateTimeInput,
            dropOffLocation = dropOffLocationInput,
            pickup = pickUpDateTimeInput,
            pickupLocation = pickUpLocationInput)

    // When driverAge is null, no driver criteria are built and the criteria field wraps null.
    val driverAgeCriteria = driverAge?.let { listOf(getDriverAgeCriteria(it.toInt())) }
    val carSearchCriteriaInput = if (driverAgeCriteria != null) CarSearchCriteriaInput(
            driverCriteria = AttachRecInputMapper.ofList(driverAgeCriteria)) else null
    val carSearchCriteria = AttachRecInputMapper.of(carSearchCriteriaInput)

    return CarSearchCriteriaInput2(dates = carSearchDatesInput, criteria = carSearchCriteria)
}
