/*
 * Holds the GraphQL object type "ProductVideoThumbnail", built once in the companion from its name
 * only.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Schema

class ProductVideoThumbnailSchema {

    companion object {
        val definition: Schema = Schema.Builder(name = "ProductVideoThumbnail").build()
    }
}
