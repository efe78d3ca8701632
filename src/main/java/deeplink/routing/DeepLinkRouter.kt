/*
 * Turns the URL held in InputStore into a typed deep link, stores it as the pending link, and
 * passes it to a handler for its travel vertical. processPendingLink drives the flow:
 * parseCurrentUrl reads the current URL value, and route picks a handler by deep link subtype,
 * passing the auto-navigate flag. Handlers map the link to search criteria, write them to
 * InputStore and usually DomainStore, and emit a NavigationEvent only when the link is navigable
 * and the flag is set. Every emitted navigation clears the flag. Parse outcomes and navigations
 * are reported to RumTracker.
 */
package deeplink.routing

import app.domain.store.DomainStore
import com.ixrezo.bookings.deeplink.ActivityDeepLink
import com.ixrezo.bookings.deeplink.CarDeepLink
import com.ixrezo.bookings.deeplink.FlightDeepLink
import com.ixrezo.bookings.deeplink.HotelDeepLink
import com.ixrezo.bookings.deeplink.HotelEmptyDeeplink
import com.ixrezo.bookings.deeplink.PackageDeepLink
import com.ixrezo.bookings.deeplink.UniversalDeepLinkParser
import com.ixrezo.bookings.deeplink.api.DeepLink
import inputstore.InputStore
import app.deeplink.mapper.ActivityDeepLinkMapper
import app.deeplink.mapper.CarDeepLinkMapper
import app.deeplink.mapper.FlightDeepLinkMapper
import mapping.HotelDeepLinkMapper
import mapping.PackageDeepLinkMapper
import mapping.isActivityNavigable
import mapping.isCarNavigable
import mapping.isHotelNavigable
import mapping.isPackageNavigable
import mapping.logSearchEntry
import navigation.NavigationEvent
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import rum.RumAction
import rum.RumTracker

/**
 * Holds no mutable state of its own, so results depend only on the current values in InputStore
 * and DomainStore.
 */
class DeepLinkRouter(
    private val universalDeepLinkParser: UniversalDeepLinkParser,
    private val inputStore: InputStore,
    private val domainStore: DomainStore,
    private val rumTracker: RumTracker,
) {

    // ── Parsing ──────────────────────────────────────────────────────────

    fun processPendingLink() {
        // Every outcome except an exception writes the pending link: the parsed link on success,
        // and null on failure or when there is no URL.
        when (val result = parseCurrentUrl()) {
            is ParseResult.Success -> {
                logSearchEntry("Parsed: ${result.deepLink.javaClass.simpleName}")
                rumTracker.trackParse(result.deepLink.javaClass.simpleName, success = true)
                // Set before route runs, so the pending link is already in place when a handler
                // emits its NavigationEvent.
                inputStore.setPendingLink(result.deepLink)
                route(result.deepLink)
            }
            is ParseResult.Failure -> {
                logSearchEntry("Parse failed: ${result.reason}")
                // URLs are stripped from the reason before it is sent to RUM.
                rumTracker.trackParseError(redactUrl(result.reason))
                inputStore.setPendingLink(null)
            }
            ParseResult.NoUrl -> inputStore.setPendingLink(null)
        }
    }

    /**
     * Reads a snapshot of urlFlow's current value and does not collect it. Null, empty or
     * whitespace-only input gives NoUrl. Text that OkHttp cannot read as an http or https URL
     * gives a Failure with a null exception. Any exception from the parser gives a Failure that
     * carries the exception.
     */
    fun parseCurrentUrl(): ParseResult {
        val url = inputStore.urlFlow().value
        if (url.isNullOrBlank()) return ParseResult.NoUrl

        val httpUrl = url.toHttpUrlOrNull() ?: return ParseResult.Failure("Invalid URL format", null)

        return try {
            val deepLink = universalDeepLinkParser.parseDeepLink(httpUrl, false)
            ParseResult.Success(deepLink)
        } catch (e: Exception) {
            ParseResult.Failure("Failed to parse deep link: ${e.message}", e)
        }
    }

    // ── Dispatch ─────────────────────────────────────────────────────────

    fun route(deepLink: DeepLink) {
        // The flag is read once per call and passed to the handler as shouldNavigate. Branches are
        // tested in order, so HotelEmptyDeeplink is caught by its no-op branch before the
        // HotelDeepLink check. Unmatched types are only logged, and the pending link is left as it
        // is.
        val autoNavigate = inputStore.autoNavigate().value
        when (deepLink) {
            is HotelEmptyDeeplink -> Unit
            is HotelDeepLink -> handleHotel(deepLink, autoNavigate)
            is CarDeepLink -> handleCar(deepLink, autoNavigate)
            is FlightDeepLink -> handleFlight(deepLink, autoNavigate)
            is PackageDeepLink -> handlePackage(deepLink, autoNavigate)
            is ActivityDeepLink -> handleActivity(deepLink, autoNavigate)
            else -> logSearchEntry("Unsupported: ${deepLink.javaClass.simpleName}")
        }
    }

    /**
     * Called right after each navigation event. Because route reads the flag from InputStore,
     * later calls then only store criteria and do not navigate again.
     */
    fun clearAutoNavigateFlag() {
        logSearchEntry("Auto-navigate done, clearing flag")
        inputStore.setAutoNavigate(false)
    }

    // ── Per-vertical handlers ───────────────────────────────────────────

    internal fun handleActivity(deepLink: ActivityDeepLink, shouldNavigate: Boolean) {
        // Three paths. A navigable link updates both stores and navigates if allowed. A
        // non-navigable link with navigation allowed first tries to navigate with criteria already
        // in DomainStore. Otherwise only InputStore receives the link's criteria, and DomainStore
        // is left unchanged.
        if (isActivityNavigable(deepLink)) {
            val criteria = ActivityDeepLinkMapper.toSearchCriteria(deepLink)
            inputStore.setActivityCriteria(criteria)
            domainStore.updateActivitiesCriteria(criteria)
            if (shouldNavigate) {
                logSearchEntry("Activities → SRP (from deep link)")
                rumTracker.trackAction(RumAction.TO_ACTIVITIES_SRP.trackingName())
                inputStore.emit(NavigationEvent.Activity(deepLink))
                clearAutoNavigateFlag()
            }
        } else if (shouldNavigate) {
            val existingCriteria = domainStore.activitiesCriteria.value
            if (existingCriteria != null) {
                // Stored criteria are turned back into a deep link, so the same navigability check
                // and event type apply to them.
                val syntheticLink = ActivityDeepLinkMapper.toActivityDeepLink(existingCriteria)
                if (isActivityNavigable(syntheticLink)) {
                    logSearchEntry("Activities → SRP (from DomainStore)")
                    rumTracker.trackAction(RumAction.TO_ACTIVITIES_SRP.trackingName())
                    inputStore.setActivityCriteria(existingCriteria)
                    inputStore.emit(NavigationEvent.Activity(syntheticLink))
                    clearAutoNavigateFlag()
                    // The return skips the fallback below, which would otherwise overwrite
                    // InputStore with the link's non-navigable criteria.
                    return
                }
            }
            // Not navigable — store criteria but don't navigate
            inputStore.setActivityCriteria(ActivityDeepLinkMapper.toSearchCriteria(deepLink))
        } else {
            inputStore.setActivityCriteria(ActivityDeepLinkMapper.toSearchCriteria(deepLink))
        }
    }

    internal fun handleCar(deepLink: CarDeepLink, shouldNavigate: Boolean) {
        // Navigability is computed from the link itself. A null mapping skips both store writes
        // but can still navigate. The hotel and package handlers follow the same pattern.
        val carSearchCriteria = CarDeepLinkMapper.toCarSearchCriteria(deepLink)
        val navigable = isCarNavigable(deepLink)
        carSearchCriteria?.let {
            inputStore.setCarCriteria(it)
            domainStore.updateCarsCriteria(it)
        }
        if (navigable && shouldNavigate) {
            logSearchEntry("Cars → SRP")
            rumTracker.trackAction(RumAction.TO_CARS_SRP.trackingName())
            inputStore.emit(NavigationEvent.Car(deepLink))
            clearAutoNavigateFlag()
        }
    }

    internal fun handleFlight(deepLink: FlightDeepLink, shouldNavigate: Boolean) {
        val flightSearch = FlightDeepLinkMapper.toFlightSearch(deepLink)
        // Navigability comes from the link, while hasSearchCriteria in the log only reflects
        // whether mapping succeeded, so the two can disagree.
        val navigable = FlightDeepLinkMapper.hasSearchCriteria(deepLink)
        val hasSearchCriteria = flightSearch != null
        val tripType = deepLink.tripType
        // A null queryLegs list is logged as 0.
        val queryLegsCount = deepLink.queryLegs?.size ?: 0
        logSearchEntry(
            "FlightDeepLink: isValid=$navigable, hasCriteria=$hasSearchCriteria, " +
                "tripType=$tripType, queryLegs=$queryLegsCount, shouldNavigate=$shouldNavigate",
        )

        flightSearch?.let {
            inputStore.setFlightCriteria(it)
            domainStore.updateFlightsCriteria(it)
        }

        if (navigable && shouldNavigate) {
            logSearchEntry("Flights → SRP")
            rumTracker.trackAction(RumAction.TO_FLIGHTS_SRP.trackingName())
            inputStore.emit(NavigationEvent.Flight(deepLink))
            clearAutoNavigateFlag()
        } else {
            // Reached both for invalid links and for valid links when navigation is not allowed.
            logSearchEntry(
                "Flights: NOT navigating (isValid=$navigable, shouldNavigate=$shouldNavigate)",
            )
        }
    }

    internal fun handleHotel(deepLink: HotelDeepLink, shouldNavigate: Boolean) {
        val filterOption = HotelDeepLinkMapper.toFilterOption(deepLink)
        val navigable = isHotelNavigable(deepLink)
        filterOption?.let {
            inputStore.setLodgingCriteria(it)
            domainStore.updateLodgingCriteria(it)
        }
        if (navigable && shouldNavigate) {
            logSearchEntry("Lodging → SRP")
            rumTracker.trackAction(RumAction.TO_LODGING_SRP.trackingName())
            inputStore.emit(NavigationEvent.Hotel(deepLink))
            clearAutoNavigateFlag()
        }
    }

    internal fun handlePackage(deepLink: PackageDeepLink, shouldNavigate: Boolean) {
        val productShoppingCriteria = PackageDeepLinkMapper.toProductShoppingCriteria(deepLink)
        val navigable = isPackageNavigable(deepLink)
        productShoppingCriteria?.let {
            inputStore.setPackageCriteria(it)
            domainStore.updatePackagesCriteria(it)
        }
        if (navigable && shouldNavigate) {
            logSearchEntry("Packages → SRP")
            rumTracker.trackAction(RumAction.TO_PACKAGES_SRP.trackingName())
            inputStore.emit(NavigationEvent.Package(deepLink))
            clearAutoNavigateFlag()
        }
    }

    private fun redactUrl(message: String): String =
        message.replace(Regex("https?://[^\\s]+"), "[URL_REDACTED]").take(200)
}
