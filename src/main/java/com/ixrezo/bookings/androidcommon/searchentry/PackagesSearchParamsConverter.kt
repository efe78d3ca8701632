/*
 * Turns saved search defaults into a package shopping-criteria input, and maps such an input back
 * to a trip type. The trip type decides which of the hotel, flight and car sections to build. Each
 * builder reads destination, origin, dates and traveler maps from the same ComponentDefaults
 * receiver and returns null when its required fields are missing. The driver age is added as
 * secondary criteria. derivePackageType reads back which sections hold values.
 */
package com.ixrezo.bookings.androidcommon.searchentry

import notificationmodel.AgeInput
import app.content.CarDateTimeInput
import app.content.CarDriverCriteriaInput
import app.content.CarLocationInput
import app.content.CarSearchCriteriaInput
import app.content.CarSearchDatesInput
import app.content.DateInput
import notificationmodel.FlightCriteriaInput
import notificationmodel.FlightLegInput
import notificationmodel.FlightLocationInput
import notificationmodel.FlightTripType
import notificationmodel.ProductCriteriaInput
import app.content.ProductShoppingCriteriaInput
import notificationmodel.PropertyCriteriaInput
import notificationmodel.PropertyDatesInput
import app.content.ReviewItem
import notificationmodel.RoomInput
import notificationmodel.TravelerInput
import notificationmodel.TravelerType
import app.content.TripType
import optionals.InputOptional
import searchparams.ComponentDefaults

/**
 * Car pick-up and drop-off use only the calendar day from the defaults, so both get this fixed
 * time of 10:30, with seconds set to 0.
 */
private const val DEFAULT_CAR_TIME_HOUR = 10
private const val DEFAULT_CAR_TIME_MINUTE = 30

fun ComponentDefaults.toProductShoppingCriteriaInput(): ProductShoppingCriteriaInput? {
    // Each flag is true for three trip types. For example, FLIGHT_HOTEL sets hasHotel and
    // hasFlight but not hasCar. Any other trip type sets no flag, so every section stays null and
    // the function returns null.
    val tripType = tripType()
    val hasHotel = (tripType == TripType.FLIGHT_HOTEL ||
        tripType == TripType.HOTEL_CAR ||
        tripType == TripType.FLIGHT_HOTEL_CAR)
    val hasFlight = (tripType == TripType.FLIGHT_HOTEL ||
        tripType == TripType.FLIGHT_CAR ||
        tripType == TripType.FLIGHT_HOTEL_CAR)
    val hasCar = (tripType == TripType.HOTEL_CAR ||
        tripType == TripType.FLIGHT_CAR ||
        tripType == TripType.FLIGHT_HOTEL_CAR)

    val propertyCriteria = if (hasHotel) buildPropertyCriteria() else null
    val flightCriteria = if (hasFlight) buildFlightCriteria() else null
    val carCriteria = if (hasCar) buildCarCriteria() else null

    // A section the trip type asks for can still be null when its builder lacks data. For example,
    // FLIGHT_CAR with no origin and no dates returns null here.
    if (propertyCriteria == null && flightCriteria == null && carCriteria == null) return null

    // Secondary criteria carry the driver age
    val secondaryCriteria = buildSecondaryCriteria()

    // Secondary criteria are attached whenever an age exists, even when no car section was built.
    return ProductShoppingCriteriaInput(
        criteria = ProductCriteriaInput(
            property = InputOptional.presentIfNotNull(propertyCriteria),
            flight = InputOptional.presentIfNotNull(flightCriteria),
            car = InputOptional.presentIfNotNull(carCriteria)
        ),
        secondaryCriteria = InputOptional.presentIfNotNull(secondaryCriteria)
    )
}

/**
 * The destination needs a gaiaId or a name, and shortName is preferred over displayName.
 */
private fun ComponentDefaults.buildPropertyCriteria(): ReviewItem? {
    val dest = destinationSuggestion()
    val destId = dest?.gaiaId
    val destName = dest?.regionNames?.shortName ?: dest?.regionNames?.displayName

    if (destId == null && destName == null) return null

    // Explicit check-in and check-out dates win over the start and end dates. If either side stays
    // null, the dates are left out, but the property criteria are still returned.
    val checkIn = checkInDate() ?: startDate()
    val checkOut = checkOutDate() ?: endDate()
    val dates = if (checkIn != null && checkOut != null) {
        PropertyDatesInput(
            checkIn = DateInput(year = checkIn.year(), month = checkIn.month(), day = checkIn.day()),
            checkOut = DateInput(year = checkOut.year(), month = checkOut.month(), day = checkOut.day())
        )
    } else null

    val rooms = buildRoomInputList()
    return ReviewItem(
        dates = InputOptional.presentIfNotNull(dates),
        destination = PropertyCriteriaInput(
            gaiaId = InputOptional.presentIfNotNull(destId),
            placeName = InputOptional.presentIfNotNull(destName)
        ),
        rooms = rooms
    )
}

private fun ComponentDefaults.buildRoomInputList(): List<RoomInput> {
    val adultsPerRoom = adultsPerRoom()
    val childAgesPerRoom = childAgesPerRoom()

    // Without any room data a single room with two adults is sent
    if (adultsPerRoom.isEmpty()) {
        return listOf(RoomInput(adults = 2))
    }

    // The room list is the union of keys from both maps, so a room that has only child ages still
    // gets an entry. For example, adults {1:1} and children {2:[5]} give one room with 1 adult and
    // one room with 2 adults and a child aged 5.
    val roomKeys = (adultsPerRoom.keys + childAgesPerRoom.keys).toList()
    return roomKeys.map { room ->
        val adults = adultsPerRoom[room] ?: 2
        val childAges = childAgesPerRoom[room] ?: emptyList()
        // A room with no children passes null for children instead of an empty list.
        val ages = if (childAges.isNotEmpty()) childAges.map { AgeInput(age = it) } else null
        RoomInput(
            adults = adults,
            children = InputOptional.presentIfNotNull(ages)
        )
    }
}

private fun ComponentDefaults.buildFlightCriteria(): FlightCriteriaInput? {
    val originSugg = originSuggestion()
    val originCode = originSugg?.regionNames?.shortName
        ?: originSugg?.regionNames?.displayName
    val destSugg = destinationSuggestion()
    val destCode = destSugg?.regionNames?.shortName
        ?: destSugg?.regionNames?.displayName
    val depDate = startDate()

    // A flight needs both place names and a departure date; a missing return date only makes the
    // trip one way.
    if (originCode == null || destCode == null || depDate == null) return null

    val returnDate = endDate()

    val legs = mutableListOf(
        FlightLegInput(
            departureDate = DateInput(year = depDate.year(), month = depDate.month(), day = depDate.day()),
            destination = destCode,
            origin = originCode
        )
    )
    // The return leg swaps origin and destination and makes the trip ROUND_TRIP below.
    if (returnDate != null) {
        legs.add(
            FlightLegInput(
                departureDate = DateInput(year = returnDate.year(), month = returnDate.month(), day = returnDate.day()),
                destination = originCode,
                origin = destCode
            )
        )
    }

    // The preferred place is sent as the airline field of the flight location.
    val preferredPlace = preferredPlace()

    return FlightCriteriaInput(
        legs = legs,
        location = InputOptional.presentIfNotNull(preferredPlace?.let { FlightLocationInput(airline = it) }),
        travelers = buildTravelersList(),
        tripType = if (returnDate != null) FlightTripType.ROUND_TRIP else FlightTripType.ONE_WAY
    )
}

/**
 * A car search needs a destination identifier or name and both dates. Only a drop-off location is
 * filled in, taken from the destination.
 */
private fun ComponentDefaults.buildCarCriteria(): CarSearchDatesInput? {
    val dest = destinationSuggestion()
    val placeName = dest?.regionNames?.shortName ?: dest?.regionNames?.displayName
    val placeId = dest?.gaiaId

    if (placeName == null && placeId == null) return null

    val pickUp = startDate()
    val dropOff = endDate()

    if (pickUp == null || dropOff == null) return null

    return CarSearchDatesInput(
        pickUp = CarDateTimeInput(
            year = pickUp.year(),
            hour = DEFAULT_CAR_TIME_HOUR,
            minute = DEFAULT_CAR_TIME_MINUTE,
            month = pickUp.month(),
            second = 0,
            day = pickUp.day()
        ),
        dropOff = CarDateTimeInput(
            year = dropOff.year(),
            hour = DEFAULT_CAR_TIME_HOUR,
            minute = DEFAULT_CAR_TIME_MINUTE,
            month = dropOff.month(),
            second = 0,
            day = dropOff.day()
        ),
        dropOffLocation = CarLocationInput(
            placeId = InputOptional.presentIfNotNull(placeId),
            placeName = InputOptional.presentIfNotNull(placeName)
        )
    )
}

private fun ComponentDefaults.buildSecondaryCriteria(): CarSearchCriteriaInput? {
    // A null age yields no secondary criteria. Otherwise the age is sent as a string value under
    // the code "age".
    val driverAge = age()?.toString() ?: return null
    return CarSearchCriteriaInput(
        driverCriteria = InputOptional.present(listOf(CarDriverCriteriaInput(code = "age", value = driverAge)))
    )
}

private fun ComponentDefaults.buildTravelersList(): MutableList<TravelerInput> {
    val travelers = mutableListOf<TravelerInput>()
    // At least one adult traveler is always sent
    val adultCount = adultsPerRoom().values.sum().coerceAtLeast(1)
    repeat(adultCount) {
        travelers.add(TravelerInput(traveler = TravelerType.ADULT))
    }
    childAgesPerRoom().values.flatten().forEach { age ->
        travelers.add(TravelerInput(traveler = TravelerType.CHILD, age = InputOptional.present(age)))
    }
    infantInSeatAges().values.flatten().forEach { age ->
        travelers.add(TravelerInput(traveler = TravelerType.INFANT_IN_SEAT, age = InputOptional.present(age)))
    }
    infantInLapAges().values.flatten().forEach { age ->
        travelers.add(TravelerInput(traveler = TravelerType.INFANT_IN_LAP, age = InputOptional.present(age)))
    }
    return travelers
}

/**
 * Missing sections do not map one to one back to trip types. A car section without a flight gives
 * HOTEL_CAR even with no hotel. A hotel alone, a flight alone, or no section at all each fall
 * through to FLIGHT_HOTEL.
 */
fun ProductShoppingCriteriaInput.derivePackageType(): TripType {
    val hasHotel = criteria().property().value() != null
    val hasFlight = criteria().flight().value() != null
    val hasCar = criteria().car().value() != null
    return when {
        hasFlight && hasCar && hasHotel -> TripType.FLIGHT_HOTEL_CAR
        hasFlight && hasCar -> TripType.FLIGHT_CAR
        hasCar -> TripType.HOTEL_CAR
        else -> TripType.FLIGHT_HOTEL
    }
}
