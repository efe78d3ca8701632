/*
 * Declares the EGDSTextIconList object type implementing two interfaces, the toast and icon
 * dependency definitions, built once in the companion.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class EGDSTextIconListDefinitions {
    companion object {
        val definition: ObjectType = ObjectType.Builder("EGDSTextIconList").interfaces(listOf(EGDSToastDependency.definition, EGDSIconDependency.definition)).build()
    }
}
