/*
 * Declares the GraphQL object type "FlightsShoppingPriceSummary" as a single companion value built
 * from its name alone.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Schema

class FlightsShoppingPriceSummarySchema {
    companion object {
        val definition: Schema =
            Schema.Builder(name = "FlightsShoppingPriceSummary").build()
    }
}
