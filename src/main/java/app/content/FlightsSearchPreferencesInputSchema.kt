/*
 * Exposes the GraphQL object type "FlightsSearchPreferencesInputType", whose schema name ends in
 * "Type" while the class name does not.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Schema

class FlightsSearchPreferencesInputSchema {
    companion object {
        val definition: Schema =
            Schema.Builder(name = "FlightsSearchPreferencesInputType").build()

    }
}
