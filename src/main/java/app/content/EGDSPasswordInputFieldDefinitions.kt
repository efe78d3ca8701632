/*
 * Declares the EGDSPasswordInputField object type implementing two interfaces, the toast and form
 * dependency definitions, built once in the companion.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class EGDSPasswordInputFieldDefinitions {
    companion object {
        val definition: ObjectType = ObjectType.Builder("EGDSPasswordInputField").interfaces(listOf(EGDSToastDependency.definition, EGDSFormDependency.definition)).build()
    }
}
