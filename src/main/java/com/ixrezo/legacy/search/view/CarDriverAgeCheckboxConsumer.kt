/*
 * Sets the checked state of the presenter's driver-age checkbox to each emitted boolean.
 */
package com.ixrezo.legacy.search.view

import reactive.Consumer

class CarDriverAgeCheckboxConsumer(private val presenter: PackageSearchPresenter) : Consumer<Boolean> {
    override fun accept(it: Boolean) {
        presenter.carDriverAgeCheckbox.isChecked = it
    }
}
