/*
 * Exposes the GraphQL object type "SellaToTripItemRideShareFooterResponse"; code that looks the
 * type up by name must use this string, not the class name.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Schema

class TripsRideShareFooterSchema {

    companion object {
        val definition: Schema =
            Schema.Builder(name = "SellaToTripItemRideShareFooterResponse").build()
    }
}
