/*
 * Holds the ObjectType named SellaToDateSelector, without the class's Definitions suffix.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class SellaToDateSelectorDefinitions {
    companion object {
        val definition: ObjectType = ObjectType.Builder("SellaToDateSelector").build()
    }
}
