/*
 * Holds a fixed Apollo compiled selection set of four fields, each typed with TitleSource.type.
 */
package trip.graphql

import app.content.TitleSource
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object TripSummaryFields {
    /**
     * __typename is non-null, supportingMessages is a possibly-null list of non-null items, and
     * primary and secondary may be null.
     */
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", TitleSource.type.notNull()).build(),
        CompiledField.Builder("primary", TitleSource.type).build(),
        CompiledField.Builder("secondary", TitleSource.type).build(),
        CompiledField.Builder("supportingMessages", TitleSource.type.notNull().list()).build()
    )
}
