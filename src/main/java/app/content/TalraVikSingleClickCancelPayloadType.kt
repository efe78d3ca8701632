/*
 * Holds one ObjectType named TalraVikSingleClickCancelPayload, built once with no interfaces when
 * the companion loads, and the getter returns it.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class TalraVikSingleClickCancelPayloadType {
    companion object {
        private val talraVikSingleClickCancelPayloadType: ObjectType =
            ObjectType.Builder("TalraVikSingleClickCancelPayload").build()

        fun getTalraVikSingleClickCancelPayloadType(): ObjectType =
            talraVikSingleClickCancelPayloadType
    }
}
