/*
 * Shows a driver-age error by clearing focus from the presenter's driver-age field, shaking it,
 * and then showing the emitted string as its error message.
 */
package com.ixrezo.legacy.search.view

import reactive.Consumer
import com.ixrezo.bookings.androidcommon.util.AnimUtils

class CarDriverAgeErrorConsumer(private val presenter: PackageSearchPresenter) : Consumer<String> {
    override fun accept(it: String) {
        val carDriverAge = presenter.carDriverAge
        carDriverAge.clearFocus()
        AnimUtils.doTheHarlemShake(carDriverAge)
        carDriverAge.setErrorVisibility(true)
        carDriverAge.setError(true, it)
    }
}
