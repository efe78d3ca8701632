/*
 * Holds the Apollo ObjectType for SavedItemTriggerSource, built once when the companion loads.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The GraphQL type SavedItemTriggerSource.
 */
class SavedItemTriggerSource {
    companion object {
        val type: ObjectType = ObjectType.Builder("SavedItemTriggerSource").build()
    }
}
