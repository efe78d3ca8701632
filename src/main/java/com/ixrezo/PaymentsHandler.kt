package com.ixrezo

import app.card.actions.FenroNixEvent
import com.ixrezo.bookings.utils.navigation.INavUtilsWrapper

/**
 * Opens the url of a message's payment link (a [FenroNixEvent.OpenUrl]) from the communication
 * center, using the app's navigation.
 */
interface PaymentsHandler {
    fun handle(action: FenroNixEvent.OpenUrl, navUtilsWrapper: INavUtilsWrapper)
}
