package navigation

import com.ixrezo.bookings.deeplink.ActivityDeepLink
import com.ixrezo.bookings.deeplink.CarDeepLink
import com.ixrezo.bookings.deeplink.HotelDeepLink
import com.ixrezo.bookings.deeplink.PackageDeepLink

/**
 * What the search entry flow asks its host to do: open a line of business's search results,
 * prefetch flight results, open a link, or go back.
 */
sealed interface NavigationEvent {
    data class NavigateToLodgingSRP(val params: HotelDeepLink) : NavigationEvent
    data class NavigateToCarsSRP(val params: CarDeepLink) : NavigationEvent

    /** [params] may be null; the host then opens [fallbackParams]. */
    data class NavigateToFlightsSRP(val params: Any?, val fallbackParams: Any) : NavigationEvent
    data class NavigateToPackagesSRP(val params: PackageDeepLink) : NavigationEvent
    data class NavigateToActivitiesSRP(val params: ActivityDeepLink) : NavigationEvent
    data class PrefetchFlightResults(val params: Any) : NavigationEvent
    data class OpenDeepLink(val url: String) : NavigationEvent
    data object NavigateBack : NavigationEvent
}
