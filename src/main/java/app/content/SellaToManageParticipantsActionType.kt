/*
 * Holds the Apollo ObjectType for SellaToManageParticipantsActionType as a companion value, built
 * once on first use.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type SellaToManageParticipantsActionType.
 */
class SellaToManageParticipantsActionType {
    companion object {
        val type: ObjectType = ObjectType.Builder("SellaToManageParticipantsActionType").build()
    }
}
