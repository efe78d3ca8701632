/*
 * Turns a flight deeplink into flight search criteria made of legs, passengers, trip type and
 * cabin class. Legs come from queryLegs when that list is non-empty, and otherwise from the
 * top-level origin, destination and departure date, plus a reversed leg when a return date exists.
 * Missing legs make the whole result null. The one parsed cabin class is placed both on every leg
 * and on the search's market field. The hasSearchCriteria check also rejects blank strings and
 * requires every query leg to be complete, while the leg builder only drops legs with null fields
 * and keeps the rest.
 */
package app.deeplink.mapper

import app.content.CabinClass
import app.content.CabinClassInput
import app.content.DateInput
import app.content.FlightLegInput
import app.content.FlightSearch
import app.content.FlightSearchCriteria
import app.content.FlightTripType
import app.content.PassengerInput
import app.content.PassengerType
import com.ixrezo.bookings.data.flights.FlightSearchParams
import com.ixrezo.bookings.deeplink.FlightDeepLink
import optionals.ValueHolder
import org.joda.time.LocalDate
import java.util.Locale

/**
 * Builds a [FlightSearchCriteria] from the deeplink.
 * Only the search criteria fields (legs, passengers, trip type, cabin class) are produced.
 * Returns null when no search criteria is present (origin/destination/departure dates missing).
 */
fun FlightDeepLink.toFlightSearch(): FlightSearchCriteria? {
    // Legs are the only required part; passengers, trip type and cabin class always produce a
    // value or fall back to defaults.
    val legs = buildQueryLegs(this) ?: return null
    val passengers = buildPassengers(this)
    val tripType = parseTripType(this)
    val cabinClassCode = parseCabinClass(this)

    // An unrecognised or missing cabin string gives null, which becomes an absent market rather
    // than a default class.
    val cabinClassVH = ValueHolder.presentIfNotNull(cabinClassCode?.let { CabinClassInput(cabinClass = it) })
    val flightSearch = FlightSearch(
        legs = legs,
        market = cabinClassVH,
        passengers = passengers,
        tripType = tripType
    )
    return FlightSearchCriteria(flightSearch = flightSearch)
}

/**
 * Returns true if the deeplink has origin, destination and departure date (criteria to create a flight search).
 */
fun FlightDeepLink.hasSearchCriteria(): Boolean {

    // For example, two query legs where the second has a blank destination make this part false,
    // but the result can still be true through the top-level fields.
    val hasLegsOriginDestDep = queryLegs.orEmpty().isNotEmpty() &&
            queryLegs.orEmpty().all { leg ->
                !leg.origin.isNullOrBlank() && !leg.destination.isNullOrBlank() && leg.departureDate != null
            }

    val hasTopLevelOriginDestDep = !origin.isNullOrBlank() &&
            !destination.isNullOrBlank() &&
            departureDate != null

    return hasLegsOriginDestDep || hasTopLevelOriginDestDep
}

private fun buildPassengers(link: FlightDeepLink): List<PassengerInput> {
    val passengers = mutableListOf<PassengerInput>()

    // Adults and seniors both map to ADULT
    val totalAdults = link.numAdults.let { if (it > 0) it else 1 }
    repeat(totalAdults) {
        passengers.add(PassengerInput(
            type = PassengerType.ADULT,
        ))
    }

    // Seniors are added on top of adults, so numAdults 0 and numSeniors 2 give three ADULT
    // passengers.
    repeat(link.numSeniors) {
        passengers.add(PassengerInput(
            type = PassengerType.ADULT,
        ))
    }

    // Children: split by age; infants (< 2) get infant type, others get CHILD
    val (infantsOnLap, kids) = link.children.partition { it < 2 }

    // Children are split by age: ages 1, 5 and 0 give two infants and one child. The
    // infantSeatingInLap flag applies to every infant, and each infant keeps its age.
    infantsOnLap.forEach {
        val infantType =
            if (link.infantSeatingInLap) PassengerType.INFANT_IN_LAP else PassengerType.INFANT_IN_SEAT
        passengers.add(
            PassengerInput(
                age = ValueHolder.present(it),
                type = infantType
            )
        )
    }

    kids.forEach {
        passengers.add(PassengerInput(
            age = ValueHolder.present(it),
            type = PassengerType.CHILD,
        ))
    }

    return passengers
}

private fun buildQueryLegs(link: FlightDeepLink): List<FlightLegInput>? {
    val cabinClass = parseCabinClass(link)
    val queryLegs = link.queryLegs
    // A non-empty queryLegs list takes priority even if none of its legs is complete; in that case
    // the function returns null without trying the top-level fields.
    if (!queryLegs.isNullOrEmpty()) {
        val legs = link.queryLegs.orEmpty().mapNotNull { deep ->
            val orig = deep.origin
            val dep = deep.departureDate
            val dest = deep.destination
            // Only nulls are rejected here, so legs with blank origin or destination strings are
            // still built.
            if (orig == null || dep == null || dest == null) return@mapNotNull null
            FlightLegInput(
                departureDate = toSearchDate(dep),
                destination = dest,
                cabinClass = ValueHolder.presentIfNotNull(cabinClass),
                origin = orig
            )
        }
        return if (legs.isNotEmpty()) legs else null
    }
    // Fallback to top-level origin, destination and departure date
    val origin = link.origin
    val destination = link.destination
    val departureDate = link.departureDate
    // Blank strings count as missing here, unlike in the query-leg branch above.
    if (origin.isNullOrBlank() || destination.isNullOrBlank() || departureDate == null) return null
    return createLegs(link, origin, destination, departureDate, cabinClass)
}

private fun createLegs(
    link: FlightDeepLink,
    origin: String,
    destination: String,
    departureDate: LocalDate,
    cabinClass: CabinClass?
) : List<FlightLegInput> {
    val legs = mutableListOf(
        FlightLegInput(
            departureDate = toSearchDate(departureDate),
            destination = destination,
            cabinClass = ValueHolder.presentIfNotNull(cabinClass),
            origin = origin
        )
    )

    // For round trip: add leg with origin and destination reversed
    val returnDate = link.returnDate
    // The return leg depends only on returnDate, not on tripType, so a ONE_WAY deeplink that has a
    // return date still gets two legs.
    if (returnDate != null) {
        legs.add(FlightLegInput(
            departureDate = toSearchDate(returnDate),
            destination = origin,
            cabinClass = ValueHolder.presentIfNotNull(cabinClass),
            origin = destination
        ))
    }
    return legs
}

private fun parseCabinClass(link: FlightDeepLink): CabinClass? {
    // Lowercasing with Locale.ROOT keeps the matching independent of the device language, and
    // "Premium Economy" becomes "premium economy", which matches PREMIUM_ECONOMY.
    val cabin = link.cabinClass?.lowercase(Locale.ROOT)

    return when (cabin) {
        "economy", "coach" -> CabinClass.COACH
        "premium economy", "premiumeconomy", "premium_economy" -> CabinClass.PREMIUM_ECONOMY
        "business" -> CabinClass.BUSINESS
        "first" -> CabinClass.FIRST
        else -> null
    }
}

private fun parseTripType(link: FlightDeepLink): FlightTripType {
    // A null or unlisted trip type is inferred from returnDate: ROUND_TRIP when a return date is
    // set, otherwise ONE_WAY.
    return when (link.tripType) {
        FlightSearchParams.TripType.ONE_WAY -> FlightTripType.ONE_WAY
        FlightSearchParams.TripType.RETURN -> FlightTripType.ROUND_TRIP
        FlightSearchParams.TripType.MULTI_DEST -> FlightTripType.MULTI_DESTINATION
        else -> if (link.returnDate != null) {
            FlightTripType.ROUND_TRIP
        } else {
            FlightTripType.ONE_WAY
        }
    }
}

/**
 * Converts a Joda date field by field; monthOfYear is 1-based, so the month value matches the
 * calendar month.
 */
private fun toSearchDate(localDate: LocalDate): DateInput {
    return DateInput(
        day = localDate.dayOfMonth,
        month = localDate.monthOfYear,
        year = localDate.year
    )
}
