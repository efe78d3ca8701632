/*
 * Lists the two scalar fields read for a traveler entry, age and count, each built with the Apollo
 * CompiledField.Builder on an Int type marked notNull. ActivityOfferSelections nests this list
 * under its travelers field.
 */
package app.activity.query

import app.content.IntType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object TravelerCountSelections {
    val rootSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                "age",
                IntType.type.notNull()
            ).build(),
            CompiledField.Builder(
                "count",
                IntType.type.notNull()
            ).build(),
        )
}
