/*
 * Composes TravelAdvisoryContent inside ContentWrapper; TravelComposeAttachListener sets it as the
 * ComposeView's content once the host attaches.
 */
package com.ixrezo.hotels.searchresults.old

import androidx.compose.runtime.Composable
import wrapper.ContentWrapper

class TravelAdvisoryWrapper(private val presenter: HotelResultsPresenter) {

    @Composable
     operator fun invoke() {
         ContentWrapper {
            TravelAdvisoryContent(presenter).invoke()
        }
    }
}
