/*
 * Wraps the search results screen content in the app theme container.
 */
package com.ixrezo.hotels.searchresults.old

import androidx.compose.runtime.Composable
import apptheme.AppContent

@Composable
fun SrpComposeContent(
    presenter: HotelResultsPresenter,
    isAttachedToWindow: Boolean
) {
    AppContent {
        LodgingSrpContent(presenter, isAttachedToWindow)
    }
}
