package com.eg.zenlatro.trips.common.navigation

/**
 * Carries out a trips screen's navigation actions.
 */
fun interface TripsNavigator {
    fun navigate(action: TripsNavigationAction)
}
