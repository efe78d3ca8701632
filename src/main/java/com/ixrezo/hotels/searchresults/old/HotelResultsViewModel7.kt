/*
 * Identity predicate for RxJava filters: passes true values of a Boolean stream and drops false
 * ones.
 */
package com.ixrezo.hotels.searchresults.old

import io.reactivex.rxjava3.functions.Predicate

object HotelResultsViewModel7: Predicate<Boolean> {
    override fun test(it: Boolean) = it
}
