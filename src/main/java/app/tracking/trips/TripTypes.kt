package app.tracking.trips

import packagemodels.TriggeredPackage
import app.content.TripType
import java.util.Locale

/**
 * Only the first selected package counts. An empty list or no selection gives null, not the
 * FLIGHT_HOTEL default of tripTypeOf.
 */
fun List<TriggeredPackage>.findTripTypeFromPackages(): TripType? =
    firstOrNull { it.isSelected() }?.tripTypeOf()

// Missing or unknown type codes fall back to flight + hotel.
fun TriggeredPackage?.tripTypeOf(): TripType {
    // The code is lower-cased in the default locale before matching, so the literals below
    // must match the lower-cased form.
    return when (this?.typeCode()?.lowercase(Locale.getDefault())) {
        "fh" -> TripType.FLIGHT_HOTEL
        "fc" -> TripType.FLIGHT_CAR
        "fhc" -> TripType.FLIGHT_HOTEL_CAR
        "hc" -> TripType.HOTEL_CAR
        else -> TripType.FLIGHT_HOTEL
    }
}

/**
 * A null receiver gives false, because the list never contains null.
 */
fun TripType?.hasCar(): Boolean {
    return listOf(
        TripType.FLIGHT_CAR,
        TripType.HOTEL_CAR,
        TripType.FLIGHT_HOTEL_CAR,
    ).contains(this)
}

/**
 * Null or any type not listed gives null rather than a default code.
 */
fun TripType?.shortName(): String? = when (this) {
    TripType.FLIGHT_HOTEL -> "FH"
    TripType.FLIGHT_HOTEL_CAR -> "FHC"
    TripType.FLIGHT_CAR -> "FC"
    TripType.HOTEL_CAR -> "HC"
    else -> null
}

fun TripType?.containsFlightHotel() = listOf(
    TripType.FLIGHT_HOTEL_CAR,
    TripType.FLIGHT_HOTEL,
).contains(this)

fun TripType?.isFlightAndHotel() = listOf(
    TripType.FLIGHT_HOTEL,
    TripType.FLIGHT_HOTEL_CAR
).contains(this)

fun TripType?.includesHotel() = listOf(
    TripType.HOTEL_CAR,
    TripType.FLIGHT_HOTEL,
    TripType.FLIGHT_HOTEL_CAR
).contains(this)
