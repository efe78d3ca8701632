/*
 * Exposes the GraphQL object type "ProductListContentEventAttributes", a schema name longer than
 * the class name suggests.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Schema

class ProductListContentSchema {
    companion object {
        val definition: Schema = Schema.Builder(name = "ProductListContentEventAttributes").build()
    }
}
