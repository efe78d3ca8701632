/*
 * Its companion keeps an ObjectType under definition, made once from this name.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type DiscoveryCardMedia.
 */
class DiscoveryCardMedia {
    companion object {
        val definition: ObjectType = ObjectType.Builder("DiscoveryCardMedia").build()
    }
}
