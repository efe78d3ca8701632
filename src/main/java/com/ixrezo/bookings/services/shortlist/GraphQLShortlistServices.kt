/*
 * Saves or removes shortlist entries through GraphQL mutations, each reporting success as a
 * Boolean stream.
 */
package com.ixrezo.bookings.services.shortlist

import mf3.Observable

import ux.RemoveShortlistMutation
import ux.SaveShortlistMutation

interface GraphQLShortlistServices {

    fun removeShortlist(mutation: RemoveShortlistMutation): Observable<Boolean>

    fun saveShortlist(mutation: SaveShortlistMutation): Observable<Boolean>
}
