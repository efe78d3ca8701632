/*
 * Forwards a back press to the activity's dispatcher, but ignores it while the presenter reports a
 * running transition.
 */
package com.ixrezo.hotels.searchresults.old

import androidx.activity.ComponentActivity

class BackPressHandler(
    private val presenter: HotelResultsPresenter
): () -> Unit {
    override fun invoke() {
        if (!presenter.transitionRunning) {
            (presenter.context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        }
    }
}
