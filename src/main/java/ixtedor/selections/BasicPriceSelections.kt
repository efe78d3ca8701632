/*
 * Lists the fields read for a basic price template, built with Apollo's CompiledField builders
 * rather than the t_2 calls used in the sibling files. price and __typename are non-null, and
 * accessibilityInfo is a nullable list of non-null items.
 */
package ixtedor.selections

import notificationmodel.PriceAccessibilityType
import app.content.TitleSource
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object BasicPriceSelections {
    /**
     * Each accessibilityInfo item selects name and value, both marked notNull. This list must stay
     * above selections, which reads it during object initialisation.
     */
    private val nameValueSelections = listOf(
        CompiledField.Builder("name", TitleSource.type.notNull()).build(),
        CompiledField.Builder("value", TitleSource.type.notNull()).build()
    )

    /**
     * Read for IxtedorBasicPriceTemplate in BasicSectionsSelections. It selects its own
     * __typename at the end.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", TitleSource.type).build(),
        CompiledField.Builder("price", TitleSource.type.notNull()).build(),
        CompiledField.Builder("priceSubtext", TitleSource.type).build(),
        CompiledField.Builder("totalPriceLabel", TitleSource.type).build(),
        CompiledField.Builder("description", TitleSource.type).build(),
        CompiledField.Builder("accessibilityInfo", PriceAccessibilityType.type.notNull().list()).selections(nameValueSelections).build(),
        CompiledField.Builder("__typename", TitleSource.type.notNull()).build()
    )
}
