/*
 * The GraphQL interface EGDSFormDependency, kept as an InterfaceType under definition.
 */
package app.content

import com.apollographql.apollo3.api.InterfaceType

class EGDSFormDependency {
    companion object {
        val definition: InterfaceType = InterfaceType.Builder("EGDSFormDependency").build()
    }
}
