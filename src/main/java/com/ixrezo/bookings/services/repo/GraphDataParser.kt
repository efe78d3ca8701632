/*
 * Converts Apollo operation data of type D into a value R.
 */
package com.ixrezo.bookings.services.repo

import com.apollographql.apollo3.api.Operation

interface GraphDataParser<in D : Operation.Data, out R> {
    fun parse(data: D) : R
}
