/*
 * Holds the GraphQL object type "PropertyPrice", built once from its name alone.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Schema

class PropertyPriceSchema {

    companion object {

        val definition: Schema = Schema.Builder(name = "PropertyPrice").build()

    }
}
