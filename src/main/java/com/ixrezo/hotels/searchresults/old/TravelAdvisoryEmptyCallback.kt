/*
 * Stateless TravelAdvisory callback that ignores its String argument and returns Unit.
 */
package com.ixrezo.hotels.searchresults.old

import kotlin.Function1
import kotlin.Unit

object TravelAdvisoryEmptyCallback : Function1<String, Unit> {
    override fun invoke(it: String): Unit {
        return Unit
    }
}
