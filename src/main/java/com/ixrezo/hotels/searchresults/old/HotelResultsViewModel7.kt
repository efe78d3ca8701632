package com.ixrezo.hotels.searchresults.old

import yx0.p_2

object HotelResultsViewModel7: p_2<Boolean> {
    /**
     * Returns the value itself, so only true inputs pass and false is rejected.
     */
    override fun test(it: Boolean) = it
}
