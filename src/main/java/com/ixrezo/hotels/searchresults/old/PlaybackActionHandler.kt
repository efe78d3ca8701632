/*
 * Adapts a PlaybackAction callback into a call to presenter.onPlaybackAction and returns Unit.
 */
package com.ixrezo.hotels.searchresults.old

import e90.PlaybackAction
import nz0.Function1
import zy0.Unit

class PlaybackActionHandler(private val presenter: HotelResultsPresenter) : Function1<PlaybackAction, Unit> {

    override fun invoke(it: PlaybackAction): Unit {
        presenter.onPlaybackAction(it)
        return Unit
    }
}
