/*
 * Its companion keeps an ObjectType under definition, built once from the schema name.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type DiscoveryCardAction.
 */
class DiscoveryCardAction {
    companion object {
        val definition: ObjectType = ObjectType.Builder("DiscoveryCardAction").build()
    }
}
