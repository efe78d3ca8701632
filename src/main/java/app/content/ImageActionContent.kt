/*
 * Holds one ObjectType descriptor, built once when the companion object loads.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type ImageActionContent.
 */
class ImageActionContent {
    companion object {
        val definition: ObjectType = ObjectType.Builder("ImageActionContent").build()
    }
}
