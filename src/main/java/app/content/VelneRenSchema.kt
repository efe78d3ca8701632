/*
 * Declares "VelneRen" as a GraphQL interface type, held in the companion and built with only its
 * name.
 */
package app.content

import com.apollographql.apollo3.api.InterfaceType as Entity

class VelneRenSchema {

    companion object {
        val definition: Entity = Entity.Builder(name = "VelneRen")
            .build()

    }
}
