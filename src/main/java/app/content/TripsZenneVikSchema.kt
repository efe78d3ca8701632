/*
 * Declares the GraphQL union "SellaToZenneVikResponse", whose single member is
 * ZenneVikContent.definition.
 */
package app.content

import com.apollographql.apollo3.api.UnionType as Union

class TripsZenneVikSchema {
    companion object {
        val definition: Union = Union(
            name = "SellaToZenneVikResponse",
            ZenneVikContent.definition
        )
    }
}
