/*
 * The GraphQL interface EGDSIconDependency, kept as an InterfaceType under definition.
 */
package app.content

import com.apollographql.apollo3.api.InterfaceType

class EGDSIconDependency {
    companion object {
        val definition: InterfaceType = InterfaceType.Builder("EGDSIconDependency").build()
    }
}
