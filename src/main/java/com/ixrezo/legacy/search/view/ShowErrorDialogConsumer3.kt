/*
 * Shows the presenter's error dialog with each emitted message string.
 */
package com.ixrezo.legacy.search.view

import reactive.Consumer

class ShowErrorDialogConsumer3(private val presenter: PackageSearchPresenter) : Consumer<String> {
    override fun accept(it: String) {
        presenter.showErrorDialog(it)
    }
}
