package com.norbevia.android.ui.reservation.details.cards.contactus

/**
 * The contact-us card of the reservation details page, as its tracking reads it.
 */
interface ContactUsViewModel {

    fun isRenvoNixEnabled(): Boolean
}
