/*
 * Represents one grid row: a header listing on its own, or a left card with an optional right
 * card, each keeping its list index.
 */
package app.gridlayout

import kotlin.collections.IndexedValue
import listings.PropertyUnitCategorization.RoomScope

internal sealed interface CategorizedRow {
    data class Cards(
        val left: IndexedValue<RoomScope>,
        val right: IndexedValue<RoomScope>?,
    ) : CategorizedRow

    data class Header(
        val listing: IndexedValue<RoomScope>,
    ) : CategorizedRow
}
