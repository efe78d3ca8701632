package urlbuilder

import com.ixrezo.bookings.deeplink.CarDeepLink
import com.ixrezo.bookings.deeplink.HotelDeepLink
import com.ixrezo.bookings.deeplink.PackageDeepLink
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Builds the search results URL of a deep link on the point of sale's [baseUrl], in the form
 * [UniversalDeepLinkParser][com.ixrezo.bookings.deeplink.UniversalDeepLinkParser] reads: the line
 * of business path and a query parameter for each criterion the link holds. Each build gives null
 * when [baseUrl] is no http(s) address.
 */
class DeepLinkUrlBuilder(private val baseUrl: String) {

    fun buildLodgingUrl(link: HotelDeepLink): HttpUrl? = build(
        "Hotels",
        "destination" to link.destination,
        "startDate" to link.checkInDate?.toString(),
        "endDate" to link.checkOutDate?.toString(),
    )

    fun buildCarsUrl(link: CarDeepLink): HttpUrl? = build(
        "Cars",
        "pickupLocation" to link.pickupLocation,
        "originDescription" to link.originDescription,
        "pickupLocationLat" to link.pickupLocationLat,
        "pickupLocationLng" to link.pickupLocationLng,
        "pickupDateTime" to link.pickupDateTime?.toString(TIME_FORMAT),
        "dropoffDateTime" to link.dropoffDateTime?.toString(TIME_FORMAT),
    )

    fun buildPackagesUrl(link: PackageDeepLink): HttpUrl? = build(
        "Vacation-Packages",
        "packageType" to link.packageType.ifBlank { null },
        "origin" to link.origin,
        "destination" to link.destination,
        "startDate" to link.startDate?.toString(),
        "endDate" to link.endDate?.toString(),
    )

    // Criteria the link lacks are left out of the query.
    private fun build(path: String, vararg params: Pair<String, String?>): HttpUrl? {
        val base = baseUrl.toHttpUrlOrNull() ?: return null
        return base.newBuilder().apply {
            addPathSegment(path)
            params.forEach { (name, value) -> if (value != null) addQueryParameter(name, value) }
        }.build()
    }

    private companion object {
        const val TIME_FORMAT = "yyyy-MM-dd'T'HH:mm"
    }
}
