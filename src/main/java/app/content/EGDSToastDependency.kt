/*
 * The GraphQL interface EGDSToastDependency, kept as an InterfaceType under definition.
 */
package app.content

import com.apollographql.apollo3.api.InterfaceType

class EGDSToastDependency {
    companion object {
        val definition: InterfaceType = InterfaceType.Builder("EGDSToastDependency").build()
    }
}
