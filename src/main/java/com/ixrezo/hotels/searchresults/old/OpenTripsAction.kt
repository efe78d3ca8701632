/*
 * Opens the trips modal activity by its class name and passes a JSON-serialized trips view action,
 * aimed at the trips view with an empty list, under a string intent extra.
 */
package com.ixrezo.hotels.searchresults.old

import android.content.Intent
import com.ixrezo.bookings.androidcommon.navigation.TripsAction
import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class OpenTripsAction(private val presenter: HotelResultsPresenter): () -> Unit {
    override fun invoke() {
        val args = Intent()
        args.setClassName(presenter.context, "com.ixrezo.bookings.sdui.TripsModalActivity")
        val action = TripsAction.TripsViewAction(
            TripsViewArgs.Trips,
            emptyList()
        )
        val serializedAction = Json.encodeToString(action)
        args.putExtra("args.trips_view_action", serializedAction)
        presenter.context.startActivity(args)
    }
}
