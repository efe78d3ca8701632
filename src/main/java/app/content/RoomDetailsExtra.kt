/*
 * Holds one ObjectType descriptor, exposed as definition, built once when the companion loads.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type RoomDetailsExtra.
 */
class RoomDetailsExtra {
    companion object {
        val definition: ObjectType = ObjectType.Builder("RoomDetailsExtra").build()
    }
}
