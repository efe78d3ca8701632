/*
 * Selects an id and a texts field for a loader template with Apollo's CompiledField builders.
 * texts is a nullable list whose items are non-null.
 */
package ixtedor.selections

import app.content.TitleSource
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object TextListSelections {
    /**
     * Read for IxtedorBasicLoaderTemplate entries in BasicSectionsSelections.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", TitleSource.type).build(),
        CompiledField.Builder("texts", TitleSource.type.notNull().list()).build()
    )
}
