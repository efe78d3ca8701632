/*
 * Its companion keeps an ObjectType under definition, built from the schema name alone.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type DiscoveryCardFooter.
 */
class DiscoveryCardFooter {
    companion object {
        val definition: ObjectType = ObjectType.Builder("DiscoveryCardFooter").build()
    }
}
