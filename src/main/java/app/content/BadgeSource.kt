/*
 * Its companion's type is an ObjectType built once from the schema name.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type BadgeSource.
 */
class BadgeSource {
    companion object {
        val type: ObjectType = ObjectType.Builder("BadgeSource").build()
    }
}
