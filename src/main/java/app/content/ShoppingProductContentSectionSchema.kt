/*
 * Holds the Apollo ObjectType for ShoppingProductContentSectionSchema as a companion value, built
 * once on first use.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type ShoppingProductContentSectionSchema.
 */
class ShoppingProductContentSectionSchema {
    companion object {
        val type: ObjectType = ObjectType.Builder("ShoppingProductContentSectionSchema").build()
    }
}
