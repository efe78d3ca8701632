/*
 * Declares "UIAction" as a GraphQL interface type rather than an object type, built from its name
 * only.
 */
package app.content

import com.apollographql.apollo3.api.InterfaceType as Entity

class UIActionSchema {

    companion object {

        val definition: Entity = Entity.Builder(name = "UIAction").build()

    }
}
