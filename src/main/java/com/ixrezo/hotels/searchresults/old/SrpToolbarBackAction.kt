/*
 * Callback passed to LodgingToolbar by SrpToolbarContent; invoking it only returns Unit.
 */
package com.ixrezo.hotels.searchresults.old

import nz0.Function0
import zy0.Unit

internal class SrpToolbarBackAction(val presenter: HotelResultsPresenter) : Function0<Unit> {
    override fun invoke(): Unit {
        return Unit
    }
}
