/*
 * Declares the GraphQL union "TripDetailsUIRoomDetailsResponse" with three member definitions; the
 * comma after the last one is a Kotlin trailing comma and adds no member.
 */
package app.content

import com.apollographql.apollo3.api.UnionType as Union

class TripDetailsRoomDetailsSchema {

    companion object {

        val definition: Union =
            Union(
                name = "TripDetailsUIRoomDetailsResponse",
                RoomDetailsCommon.definition,
                RoomDetailsExtra.definition,
                RoomDetailsAddOn.definition,

            )

    }
}
