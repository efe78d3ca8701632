/*
 * Walks the listings in order, buffering non-header entries and flushing them into two-card rows
 * whenever a header arrives and once more at the end.
 */
package app.gridlayout

import kotlin.collections.IndexedValue
import lodging.pdp.unitcategorization.isHeader
import listings.PropertyUnitCategorization.RoomScope

internal fun List<RoomScope>.groupIntoRows(): List<CategorizedRow> {
    val rows = ArrayList<CategorizedRow>()
    val pendingCards = ArrayList<IndexedValue<RoomScope>>()
    for (indexedListing in withIndex()) {
        if (indexedListing.value.isHeader) {
            pendingCards.pairUpCards(rows)
            rows.add(CategorizedRow.Header(indexedListing))
        } else {
            pendingCards.add(indexedListing)
        }
    }
    pendingCards.pairUpCards(rows)
    return rows
}

private fun MutableList<IndexedValue<RoomScope>>.pairUpCards(rows: MutableList<CategorizedRow>) {
    val pairs = chunked(2)
    // An odd count leaves a last row with no right card; five buffered cards give (0,1), (2,3),
    // (4,null).
    pairs.forEach { rows += CategorizedRow.Cards(it.first(), it.getOrNull(1)) }
    // Clearing lets the same buffer collect the next section.
    clear()
}
