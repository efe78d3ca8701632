/*
 * After-action for the narrow prompt animation; it sets the prompt view to GONE, which removes it
 * from layout.
 */
package com.ixrezo.hotels.searchresults.old

import android.view.View
import nz0.Function0
import zy0.Unit

class NarrowPromptHidden(private val presenter: HotelResultsPresenter) : Function0<Unit> {
    override fun invoke(): Unit {
        presenter.narrowResultsPromptView.visibility = View.GONE
        return Unit
    }
}
