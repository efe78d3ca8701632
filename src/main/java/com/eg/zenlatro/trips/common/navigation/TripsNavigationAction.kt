package com.eg.zenlatro.trips.common.navigation

/**
 * Where a trips screen asks to go: [OpenUrl] opens a link, in the app or, when [OpenUrl.isExternal],
 * outside it.
 */
sealed interface TripsNavigationAction {
    data class OpenUrl(val url: String, val isExternal: Boolean) : TripsNavigationAction
}
