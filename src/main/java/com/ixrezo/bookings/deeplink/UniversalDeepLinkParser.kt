package com.ixrezo.bookings.deeplink

import app.content.ActivityDestinationInput
import com.apollographql.apollo3.api.Optional
import com.ixrezo.bookings.deeplink.api.DeepLink
import javax.inject.Inject
import okhttp3.HttpUrl
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * Parses a search entry URL (the point of sale's address with a line of business path, as the
 * search entry launcher builds it) into that line of business's deep link. The search criteria
 * come from the query parameters: dates as `yyyy-MM-dd`, car times as `yyyy-MM-ddTHH:mm`.
 *
 * - `/Hotels`: `destination`, `startDate`, `endDate`
 * - `/Flights`: `origin`, `destination`, `departureDate`, `returnDate`
 * - `/Cars`: `pickupLocation`, `originDescription`, `pickupLocationLat`, `pickupLocationLng`,
 *   `pickupDateTime`, `dropoffDateTime`
 * - `/Vacation-Packages`: `packageType`, `origin`, `destination`, `startDate`, `endDate`
 * - `/Activities`: `location`, `startDate`, `endDate`
 *
 * [DeepLinkUrlBuilder][urlbuilder.DeepLinkUrlBuilder] writes the same parameters back.
 */
class UniversalDeepLinkParser @Inject constructor() {

    /**
     * Throws [IllegalArgumentException] for a path of no line of business here (cruises among
     * them) and for a date or time that does not parse. Search links read the same before and
     * after sign-in, so [afterAuth] changes nothing for them.
     */
    fun parseDeepLink(url: HttpUrl, afterAuth: Boolean): DeepLink {
        val query = { name: String -> url.queryParameter(name)?.takeIf { it.isNotBlank() } }
        val date = { name: String -> query(name)?.let { LocalDate.parse(it) } }
        val time = { name: String -> query(name)?.let { LocalDateTime.parse(it) } }
        return when (url.pathSegments.firstOrNull()?.lowercase()) {
            HOTELS -> HotelDeepLink().apply {
                destination = query("destination")
                checkInDate = date("startDate")
                checkOutDate = date("endDate")
            }
            FLIGHTS -> FlightDeepLink().apply {
                origin = query("origin")
                destination = query("destination")
                departureDate = date("departureDate")
                returnDate = date("returnDate")
            }
            CARS -> CarDeepLink().apply {
                pickupLocation = query("pickupLocation")
                originDescription = query("originDescription")
                pickupLocationLat = query("pickupLocationLat")
                pickupLocationLng = query("pickupLocationLng")
                pickupDateTime = time("pickupDateTime")
                dropoffDateTime = time("dropoffDateTime")
            }
            PACKAGES -> PackageDeepLink().apply {
                packageType = query("packageType").orEmpty()
                origin = query("origin")
                destination = query("destination")
                startDate = date("startDate")
                endDate = date("endDate")
            }
            ACTIVITIES -> ActivityDeepLink().apply {
                startDate = date("startDate")
                endDate = date("endDate")
                destinationInput = query("location")?.let { ActivityDestinationInput(text = Optional.present(it)) }
            }
            else -> throw IllegalArgumentException("No search deep link for path ${url.encodedPath}")
        }
    }

    private companion object {
        const val HOTELS = "hotels"
        const val FLIGHTS = "flights"
        const val CARS = "cars"
        const val PACKAGES = "vacation-packages"
        const val ACTIVITIES = "activities"
    }
}
