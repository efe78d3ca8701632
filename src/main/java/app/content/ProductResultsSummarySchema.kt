/*
 * Declares the GraphQL object type "ProductResultsSummaryContentContainer"; lookups by name must
 * use this string, not the class name.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Schema

class ProductResultsSummarySchema {

    companion object {

        val definition: Schema =
            Schema.Builder(name = "ProductResultsSummaryContentContainer").build()

    }
}
