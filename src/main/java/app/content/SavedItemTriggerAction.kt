/*
 * Holds the Apollo ObjectType for SavedItemTriggerAction, built once when the companion loads.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type SavedItemTriggerAction.
 */
class SavedItemTriggerAction {
    companion object {
        val type: ObjectType = ObjectType.Builder("SavedItemTriggerAction").build()
    }
}
