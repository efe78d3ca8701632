/*
 * Its companion keeps an ObjectType under definition, made once from the schema name.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type DiscoveryCardBody.
 */
class DiscoveryCardBody {
    companion object {
        val definition: ObjectType = ObjectType.Builder("DiscoveryCardBody").build()
    }
}
