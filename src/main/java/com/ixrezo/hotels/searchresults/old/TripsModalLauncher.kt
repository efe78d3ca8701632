/*
 * Opens the trips modal by starting an activity named by a class string. It passes a JSON-encoded
 * TripsViewAction that asks for the Trips view with an empty list.
 */
package com.ixrezo.hotels.searchresults.old

import android.content.Intent
import az0.emptyList
import com.ixrezo.bookings.androidcommon.navigation.TripsAction
import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs
import kotlin.jvm.internal.Reflection
import s21.serializer
import x21.Json

class TripsModalLauncher(private val presenter: HotelResultsPresenter) {
    operator fun invoke() {
        val intent = Intent().apply {
            // The class is resolved by name only at runtime, so if it cannot be found, the failure
            // surfaces at startActivity as ActivityNotFoundException.
            setClassName(presenter.context, "com.ixrezo.bookings.sdui.TripsModalActivity")
            putExtra(
                "args.trips_view_action",
                Json.Default
                    .encodeToString(
                        Json.Default.serializersModule.serializer(
                            Reflection.typeOf(TripsAction.TripsViewAction::class.java)
                        ),
                        TripsAction.TripsViewAction(TripsViewArgs.Trips, emptyList())
                    )
            )
        }
        presenter.context.startActivity(intent)

    }
}
