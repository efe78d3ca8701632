/*
 * Routes search-entry requests for lodging, flights, cars, packages and activities to each
 * product's navigator, first turning the loosely typed input (a nullable URL or an Any) into that
 * product's search params. Inputs of an unexpected type are logged and dropped instead of
 * throwing. Two paths consult TnL experiment values: packages pick a web view or the native flow,
 * and flight prefetching runs only in the variant. The adapter keeps no mutable state of its own,
 * so each call stands alone.
 */
package com.ixrezo.bookings.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.ixrezo.bookings.R
import com.ixrezo.bookings.androidcommon.navigation.HotelLauncher
import com.ixrezo.bookings.androidcommon.pos.PointOfSaleSource
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource
import com.ixrezo.bookings.data.hotels.HotelSearchParams
import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.deeplink.ActivityDeepLink
import com.ixrezo.bookings.deeplink.DeeplinkRenderStrategy
import com.ixrezo.bookings.deeplink.FlightDeepLink
import com.ixrezo.bookings.storefront.searchentry.toFlightSearchParams
import com.ixrezo.bookings.tnl.isControl
import com.ixrezo.bookings.tnl.isVariant
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.bookings.utils.SearchEntryNavigationAdapter
import com.ixrezo.bookings.utils.navigation.CarNavUtils
import com.ixrezo.bookings.utils.navigation.DeepLinkActionHandler
import com.ixrezo.bookings.utils.navigation.FlightNavUtils
import com.ixrezo.bookings.utils.navigation.PackageNavUtils
import com.ixrezo.flights.search.params.FlightSearchParams
import com.ixrezo.flights.search.prefetching.di.FlightsSearchPrefetchManager
import com.ixrezo.legacy.utils.PackagesDataUtil
import com.ixrezo.lx.common.LXNavigator
import com.ixrezo.lx.main.LXActivity

import logging.Logger2

import java.util.Locale

import cards.CardModel

/**
 * Concrete implementation of [SearchEntryNavigationAdapter] that delegates to the existing
 * platform-specific navigation components.
 *
 * Search params arrive as [Any] and are checked against the supported types before navigating.
 */
class SearchEntryNavigationAdapterImpl(
    private val carNavUtils: CarNavUtils,
    private val packageNavUtils: PackageNavUtils,
    private val hotelLauncher: HotelLauncher,
    private val flightNavUtils: FlightNavUtils,
    private val lxNavigator: LXNavigator,
    private val flightsSearchPrefetchManager: FlightsSearchPrefetchManager,
    private val tnLEvaluator: TnLEvaluator,
    private val deepLinkActionHandler: DeepLinkActionHandler,
    private val pointOfSaleSource: PointOfSaleSource,
    private val stringSource: StringSource,
) : SearchEntryNavigationAdapter {

    override fun navigateToLodgingSRP(context: Context, url: String?) {
        // A null url, or a url that converts to null params, launches nothing and logs nothing.
        val hotelSearchParams: HotelSearchParams? = url?.toHotelSearchParams()
        if (hotelSearchParams != null) {
            hotelLauncher.startSRPContainer(context, hotelSearchParams)
        }
    }

    override fun navigateToFlightsSRP(context: Context, flightSearchParams: Any) {
        // Only CardModel and FlightDeepLink are accepted; any other type logs its simple class
        // name and returns without navigating.
        val params: FlightSearchParams = when (flightSearchParams) {
            is CardModel -> flightSearchParams.toFlightSearchParams()
            is FlightDeepLink -> flightSearchParams.toFlightSearchParams()
            else -> {
                Logger2.logger.logError("navigateToFlightsSRP: unexpected type=${flightSearchParams::class.simpleName}")
                return
            }
        }
        flightNavUtils.goToFlights(
            context,
            params,
            null,
            false,
            true
        )
    }

    override fun navigateToCarsSRP(context: Context, url: String?) {
        // A null url becomes an empty string, so the cars results screen is still requested even
        // without a url.
        carNavUtils.goToCarsSearchResults(context, url ?: "", false, true)
    }

    override fun navigateToPackagesSRP(context: Context, url: String?) {
        // Unlike cars, a null url returns here and opens nothing.
        val packageUrl = url ?: return
        val packageDeepLink = packageUrl.toPackageDeepLink()
        // Locale.ROOT keeps the match independent of device locale; under a Turkish locale,
        // "flight_hotel_car".uppercase() would produce a dotted İ and fail to match
        // "FLIGHT_HOTEL_CAR".
        val isHotelCar = packageDeepLink.packageType.uppercase(Locale.ROOT) in listOf("HC", "HOTEL_CAR")
        val isFlightHotelCar = packageDeepLink.packageType.uppercase(Locale.ROOT) in listOf("FHC", "FLIGHT_HOTEL_CAR")
        // Because of && short-circuiting, the experiment is evaluated and logged only for HC or
        // FHC types. The web view is used only when that value is control; every other package
        // type, or the variant, takes the native flow.
        val shouldUseWebView = (isHotelCar || isFlightHotelCar) &&
            tnLEvaluator.evaluateAndLog(TnLMVTValue.PACKAGES_ENABLE_HC_AND_FHC_ON_NATIVE).isControl()
        
        if (shouldUseWebView) {
            val packagesScreenLabel = stringSource.fetch(R.string.nav_packages)
            // FHC is checked first; reaching the else branch implies the type is HC.
            if (isFlightHotelCar) {
                packageNavUtils.goToPackagesFHCWebView(context, packageUrl, packagesScreenLabel)
            } else {
                packageNavUtils.goToPackagesHCWebView(context, packageUrl, packagesScreenLabel)
            }
        } else {
            // The native flow gets the deep link as JSON, plus a SKIP_SEARCH render strategy and
            // the external-params flag.
            val launchPackagesBundle = Bundle().apply {
                putString(
                    "packageSearchParams",
                    PackagesDataUtil.generateGsonForDeepLink().toJson(packageDeepLink)
                )
                putString("EXTRA_DEEPLINK_RENDER_STRATEGY", DeeplinkRenderStrategy.SKIP_SEARCH.value)
                putBoolean("TAG_EXTERNAL_SEARCH_PARAMS", true)
            }
            packageNavUtils.goToPackages(
                context,
                launchPackagesBundle,
                null,
                0,
                pointOfSaleSource.getPointOfSale()
            )
        }
    }

    override fun navigateToActivitiesSRP(context: Context, activitySearchParams: Any) {
        // A non-ActivityDeepLink input is logged with its class name and ignored.
        val activityDeepLink = activitySearchParams as? ActivityDeepLink ?: run {
            Logger2.logger.logError("navigateToActivitiesSRP: unexpected type=${activitySearchParams::class.simpleName}")
            return
        }
        lxNavigator.goToActivities(
            context,
            activityDeepLink.toSearchParamsInfo(),
            false
        )
    }

    override fun openDeepLink(context: Context, url: String) {
        deepLinkActionHandler.handleDeepLink(url, context, false)
    }

    override fun buildActivitiesSrpResultIntent(activitySearchParams: Any): Pair<Int, Intent> {
        // The caller gets RESULT_CANCELED with an empty Intent for any other type; unlike
        // navigateToActivitiesSRP, nothing is logged here.
        val activityDeepLink = activitySearchParams as? ActivityDeepLink
            ?: return Pair(Activity.RESULT_CANCELED, Intent())

        val resultIntent = Intent().apply {
            putExtra(LXActivity.ARG_SEARCH_PARAMS, activityDeepLink.toSearchParamsInfo())
        }
        // 401 is the result code for an activities search
        return Pair(401, resultIntent)
    }

    override fun prefetchFlightSearchResults(flightSearchParams: Any) {
        // Only a CardModel is prefetched, so a FlightDeepLink that navigateToFlightsSRP would
        // accept is skipped. The failure is logged at normal level, not as an error.
        val cardData = flightSearchParams as? CardModel ?: run {
            Logger2.logger.log("prefetchFlightSearchResults: cast to FlightSRPParams failed, actual type=${flightSearchParams::class.simpleName}")
            return
        }
        // The experiment is evaluated and logged on every call with a CardModel, before the
        // variant check, so exposure is recorded even when no prefetch follows.
        val tnlValue = tnLEvaluator.evaluateAndLog(TnLMVTValue.FLIGHTS_PREFETCH_SEARCH_HOME_ENTRY)
        val isVariant = tnlValue.isVariant()
        Logger2.logger.log("prefetchFlightSearchResults: TnL FLIGHTS_PREFETCH_SEARCH_HOME_ENTRY=$tnlValue, isVariant=$isVariant")
        if (!isVariant) return
        Logger2.logger.log("prefetchFlightSearchResults: executing prefetch call")
        // The params come from the same CardModel conversion that navigateToFlightsSRP uses.
        flightsSearchPrefetchManager.useCase.executeLoadingCall(
            cardData.toFlightSearchParams()
        )
    }
}
