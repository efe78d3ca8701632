/*
 * Click callback for the trips button; each call builds a fresh TripsModalLauncher and runs it.
 */
package com.ixrezo.hotels.searchresults.old

import nz0.Function0
import zy0.Unit

internal class SrpToolbarTripsClick(private val presenter: HotelResultsPresenter) : Function0<Unit> {
    override fun invoke(): Unit {
        TripsModalLauncher(presenter).invoke()
        return Unit
    }
}
