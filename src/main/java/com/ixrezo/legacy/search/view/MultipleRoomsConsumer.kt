/*
 * Passes each emitted flag straight to the presenter's showMultipleRooms.
 */
package com.ixrezo.legacy.search.view

import reactive.Consumer

class MultipleRoomsConsumer(private val presenter: PackageSearchPresenter) : Consumer<Boolean> {
    override fun accept(it: Boolean) {
        presenter.showMultipleRooms(it)
    }
}
