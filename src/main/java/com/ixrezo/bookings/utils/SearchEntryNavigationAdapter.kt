package com.ixrezo.bookings.utils

import android.content.Context
import android.content.Intent

/**
 * Opens the search results of each line of business from the search entry flow. Search params
 * arrive as [Any] (a deep link or a card model); the implementation checks their type.
 */
interface SearchEntryNavigationAdapter {
    fun navigateToLodgingSRP(context: Context, url: String?)
    fun navigateToFlightsSRP(context: Context, flightSearchParams: Any)
    fun navigateToCarsSRP(context: Context, url: String?)
    fun navigateToPackagesSRP(context: Context, url: String?)
    fun navigateToActivitiesSRP(context: Context, activitySearchParams: Any)
    fun openDeepLink(context: Context, url: String)

    /** The result code and data that return an activities search to the screen that asked for it. */
    fun buildActivitiesSrpResultIntent(activitySearchParams: Any): Pair<Int, Intent>
    fun prefetchFlightSearchResults(flightSearchParams: Any)
}
