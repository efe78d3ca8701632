/*
 * Holds one ObjectType named TripsSignalValue, built once at companion load and returned by its
 * getter.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class TripsSignalValueType {
    companion object {
        private val tripsSignalValueType: ObjectType =
            ObjectType.Builder("TripsSignalValue").build()

        fun getTripsSignalValueType(): ObjectType = tripsSignalValueType
    }
}
