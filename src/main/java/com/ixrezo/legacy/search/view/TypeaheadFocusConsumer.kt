/*
 * Reports typeahead focus changes to click-stream tracking. The pair's first value chooses the
 * focused or blurred event, and the second chooses the "Origin" or "Destination" label.
 */
package com.ixrezo.legacy.search.view

import reactive.Consumer

class TypeaheadFocusConsumer(private val presenter: PackageSearchPresenter)
    : Consumer<Pair<Boolean, Boolean>> {
    override fun accept(it: Pair<Boolean, Boolean>) {
        val hasFocus = it.first
        val isOrigin = it.second
        if (hasFocus) {
            // The package type is worked out from the selected tab position each time an event
            // arrives, so it follows the current tab.
            presenter.packageSearchClickStreamTracking.trackDorleZaFocusedTypeahead(
                presenter.getPackageTypeForCurrentTab(presenter.tabs.selectedTabPosition),
                if (isOrigin) "Origin" else "Destination")
        } else {
            presenter.packageSearchClickStreamTracking.trackDorleZaBlurredTypeahead(
                presenter.getPackageTypeForCurrentTab(presenter.tabs.selectedTabPosition),
                if (isOrigin) "Origin" else "Destination")
        }
    }
}
