/*
 * Carries an optional room count and property id as one input value. Both default to
 * Optional.Absent, which keeps unset fields distinct from explicit nulls.
 */
package app.content

import com.apollographql.apollo3.api.Optional
import optionals.AttachRecInputMapper

data class LodgingContextInput(
    val numberOfRooms: AttachRecInputMapper<Int?> = Optional.Absent,
    val propertyId: AttachRecInputMapper<String?> = Optional.Absent
) {
    override fun toString(): String =
        "LodgingContextInput(numberOfRooms=$numberOfRooms, propertyId=$propertyId)"
}
