package com.ixrezo.hotels.searchresults.old

import nz0.Function1
import zy0.Unit

/**
 * A shared no-op object, so one instance serves every use.
 */
object TravelAdvisoryEmptyCallback : Function1<String, Unit> {
    override fun invoke(it: String): Unit {
        return Unit
    }
}
