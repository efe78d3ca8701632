/*
 * Its companion holds an ObjectType built once from this name.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type BadgeStyle.
 */
class BadgeStyle {
    companion object {
        val type: ObjectType = ObjectType.Builder("BadgeStyle").build()
    }
}
