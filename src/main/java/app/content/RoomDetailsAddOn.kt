/*
 * Holds one ObjectType descriptor, exposed as definition, built once when the companion loads.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type RoomDetailsAddOn.
 */
class RoomDetailsAddOn {
    companion object {
        val definition: ObjectType = ObjectType.Builder("RoomDetailsAddOn").build()
    }
}
