/*
 * Holds the Apollo ObjectType for ZenneVikContent, exposed as definition, built once.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type ZenneVikContent.
 */
class ZenneVikContent {
    companion object {
        val definition: ObjectType = ObjectType.Builder("ZenneVikContent").build()
    }
}
