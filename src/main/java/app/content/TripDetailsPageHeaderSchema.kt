/*
 * Exposes the GraphQL object type "TripDetailsUIPageHeader", whose schema name adds "UI" where the
 * class name has none.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Schema

class TripDetailsPageHeaderSchema {
    companion object {

        val definition: Schema =
            Schema.Builder(name = "TripDetailsUIPageHeader").build()

    }
}
