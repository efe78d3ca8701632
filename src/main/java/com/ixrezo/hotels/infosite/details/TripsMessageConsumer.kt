/*
 * Hands each trip message, root view and snackbar anchor to the trips handler; nothing happens
 * while rootView is null.
 */
package com.ixrezo.hotels.infosite.details

import b45.g_2
import trips.TripMessage

class TripsMessageConsumer(private val view: HotelDetailView) : g_2<TripMessage> {
    override fun accept(it: TripMessage) {
        view.rootView?.let { rootView ->
            view.tripsViewDataHandler.handle(rootView, view.snackbarAnchorView, it)
        }
    }
}
