/*
 * Composable that draws LodgingToolbar with SrpToolbarBackAction as its first argument and renders
 * SrpToolbarActionsContent in its trailing scope.
 */
package com.ixrezo.hotels.searchresults.old

import androidx.compose.runtime.Composable
import n20.LodgingToolbar

internal class SrpToolbarContent(private val presenter: HotelResultsPresenter) {

    @Composable
    operator fun invoke() {
        LodgingToolbar(
            SrpToolbarBackAction(presenter)
        ) {
            SrpToolbarActionsContent(presenter).invoke(this)
        }
    }
}
