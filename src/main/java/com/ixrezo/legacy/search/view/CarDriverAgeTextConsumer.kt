/*
 * Writes each emitted driver age into the presenter's driver-age field as text.
 */
package com.ixrezo.legacy.search.view

import reactive.Consumer

class CarDriverAgeTextConsumer(private val presenter: PackageSearchPresenter) : Consumer<Int> {
    override fun accept(it: Int) {
        // -1 means no age, so the field is emptied. Any other value is shown as is, for example 25
        // becomes "25".
        if (it == -1) {
            presenter.carDriverAge.setText("")
        } else {
            presenter.carDriverAge.setText(it.toString())
        }
    }
}
