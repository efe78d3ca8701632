/*
 * Builds car search criteria from a car deeplink, or returns null unless the pickup text and both
 * pickup and dropoff times can be built. Pickup text comes from pickupLocation, falling back to
 * originDescription. Coordinates are parsed from the latitude and longitude strings into a card,
 * which is dropped when parsing fails. A separate origin location is built only when
 * pickupLocation and originDescription are both set, so originDescription is the pickup text when
 * it stands alone and the origin when a pickup location exists.
 */
package app.deeplink.mapper

import app.content.CarDateTimeInput
import app.content.CarLocationInput
import app.content.CarSearchCriteriaInput2
import app.content.CarSearchDatesInput
import app.content.DipCardModel
import com.ixrezo.bookings.deeplink.CarDeepLink
import optionals.ValueHolder

/**
 * Maps a [CarDeepLink] to [CarSearchCriteriaInput2].
 * Only pickup/dropoff times and locations are included.
 * Returns null when the pickup location or either time is missing.
 */
fun CarDeepLink.toCarSearchCriteria(): CarSearchCriteriaInput2? {
    // These three are required, and the first missing one returns null at once; the origin below
    // is optional and only becomes an absent ValueHolder.
    val pickupLocation = toPickupLocation() ?: return null
    val pickupTime = toPickupDateTime() ?: return null
    val dropoffTime = toDropoffDateTime() ?: return null
    val originLocation = toOriginLocation()

    val primary = CarSearchDatesInput(
        dropoffTime = dropoffTime,
        originLocation = ValueHolder.fromNullable(originLocation),
        pickupTime = pickupTime,
        pickupLocation = pickupLocation
    )
    return CarSearchCriteriaInput2(
        primary = primary,
        secondary = ValueHolder.Defaults.DEFAULT
    )
}

/**
 * Seconds are kept along with the date, so a pickup at 10:30:15 on 2 June becomes hour 10, minute
 * 30, second 15, month 6, day 2.
 */
private fun CarDeepLink.toPickupDateTime(): CarDateTimeInput? {
    val dt = pickupDateTime ?: return null

    return CarDateTimeInput(
        dayOfMonth = dt.dayOfMonth,
        hour = dt.hourOfDay,
        minute = dt.minuteOfHour,
        month = dt.monthOfYear,
        second = dt.secondOfMinute,
        year = dt.year,
    )
}

/**
 * Built the same way as the pickup time, but read from dropoffDateTime.
 */
private fun CarDeepLink.toDropoffDateTime(): CarDateTimeInput? {
    val dt = dropoffDateTime ?: return null

    return CarDateTimeInput(
        dayOfMonth = dt.dayOfMonth,
        hour = dt.hourOfDay,
        minute = dt.minuteOfHour,
        month = dt.monthOfYear,
        second = dt.secondOfMinute,
        year = dt.year,
    )
}

private fun CarDeepLink.toPickupLocation(): CarLocationInput? {
    // Takes pickupLocation when it is set and otherwise originDescription; with neither, the whole
    // search is abandoned by the caller.
    val pickup = pickupLocation ?: originDescription ?: return null
    // A card is attempted only when both coordinates are present; one coordinate alone leaves the
    // card absent.
    val pickupCard = if (pickupLocationLat != null && pickupLocationLng != null) {
        try {
            DipCardModel(
                latitude = pickupLocationLat!!.toDouble(),
                longitude = pickupLocationLng!!.toDouble(),
            )
        } catch (e: NumberFormatException) {
            null
        }
    } else {
        null
    }

    return CarLocationInput(
        card = ValueHolder.fromNullable(pickupCard),
        typeahead = ValueHolder.Defaults.DEFAULT,
        text = ValueHolder.fromNullable(pickup)
    )
}

private fun CarDeepLink.toOriginLocation(): CarLocationInput? {
    // Without pickupLocation, originDescription has already become the pickup text, so no separate
    // origin is produced.
    pickupLocation ?: return null
    val originDesc = originDescription ?: return null
    return CarLocationInput(
        card = ValueHolder.Defaults.DEFAULT,
        typeahead = ValueHolder.Defaults.DEFAULT,
        text = ValueHolder.fromNullable(originDesc)
    )
}
