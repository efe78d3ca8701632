/*
 * Composes SrpToolbarContent inside ContentWrapper and creates a new SrpToolbarContent each time
 * the lambda recomposes.
 */
package com.ixrezo.hotels.searchresults.old

import androidx.compose.runtime.Composable
import wrapper.ContentWrapper

internal class SrpToolbarWrapper(private val presenter: HotelResultsPresenter) {

    @Composable
    operator fun invoke() {
        ContentWrapper {
            SrpToolbarContent(presenter).invoke()
        }
    }
}
