/*
 * On each Unit emission, runs the narrow-results prompt animation and tracks the prompt, then
 * disposes narrowFilterPromptSubscription if it is set.
 */
package com.ixrezo.hotels.searchresults.old

import com.ixrezo.bookings.androidcommon.animation.AnimationRunner
import com.ixrezo.hotels.R
import yx0.Consumer
import zy0.Unit

class NarrowPromptAccept(private val presenter: HotelResultsPresenter) :
    Consumer<Unit> {

    override fun accept(it: Unit) {
        // The animation uses a 500 ms duration and a 3000 ms out delay; NarrowPromptHidden then
        // sets the view to GONE.
        AnimationRunner(presenter.narrowResultsPromptView, presenter.context)
            .animIn(R.anim.filter_prompt_in)
            .animOut(R.anim.filter_prompt_out)
            .afterAction(
                NarrowPromptHidden(presenter)
            )
            .duration(500L)
            .outDelay(3000L)
            .run()

        presenter.viewModel.searchTrackingHelper.trackHotelNarrowPrompt()
        presenter.narrowFilterPromptSubscription?.dispose()
    }
}
