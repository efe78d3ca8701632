/*
 * Lays out categorized listings in a column where header entries fill a row and other entries sit
 * two per row. The list is first grouped into rows, and each card row is measured twice through
 * SubcomposeLayout. The first pass finds the taller card's natural height, and the second measures
 * both cards at that fixed height so the pair matches. The caller's lambda renders every entry,
 * and only a card whose index equals selectedIndex receives cardOverlay.
 */
package app.gridlayout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Constraints
import com.renvarix.egds.tokens.DesignTokens
import kotlin.collections.IndexedValue
import modules.ModuleLevel
import listings.PropertyUnitCategorization.RoomScope

@Composable
fun GridViewCardListLayout(
    categorizedListings: List<RoomScope>,
    selectedIndex: Int,
    renderCategorizedListing: @Composable (IndexedValue<RoomScope>, Modifier, ((ModuleLevel, ModuleLevel) -> Unit)?) -> Unit,
    modifier: Modifier = Modifier,
    cardOverlay: ((ModuleLevel, ModuleLevel) -> Unit)? = null,
) {
    Column(
        modifier = modifier.testTag("grid_view_card_container"),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.spaceAround),
        horizontalAlignment = Alignment.Start,
    ) {
        // Headers always get a plain Modifier and a null overlay, even when their index equals
        // selectedIndex.
        categorizedListings.groupIntoRows().forEach { row ->
            when (row) {
                is CategorizedRow.Header -> renderCategorizedListing(row.listing, Modifier, null)
                is CategorizedRow.Cards ->
                    GridViewCardPairRow(
                        row = row,
                        selectedIndex = selectedIndex,
                        cardOverlay = cardOverlay,
                        renderCategorizedListing = renderCategorizedListing,
                    )
            }
        }
    }
}

@Composable
private fun GridViewCardPairRow(
    row: CategorizedRow.Cards,
    selectedIndex: Int,
    cardOverlay: ((ModuleLevel, ModuleLevel) -> Unit)?,
    renderCategorizedListing: @Composable (IndexedValue<RoomScope>, Modifier, ((ModuleLevel, ModuleLevel) -> Unit)?) -> Unit,
) {
    val spacing = DesignTokens.spaceAround
    // Subcomposition lets the same cards be composed and measured a second time once the shared
    // row height is known; each slot id within a pass must differ.
    SubcomposeLayout { constraints ->
        val spacingPx = spacing.roundToPx()
        val totalWidth = if (constraints.hasBoundedWidth) constraints.maxWidth else constraints.minWidth
        // With 360px available and 16px spacing, each card gets (360 - 16) / 2 = 172px; a width
        // smaller than the spacing clamps to 0 instead of going negative.
        val cardWidth = ((totalWidth - spacingPx).coerceAtLeast(0)) / 2

        // Phase 1: natural height
        val naturalConstraints = Constraints(cardWidth, cardWidth, 0, Constraints.Infinity)
        // An exact width with unbounded height makes each card report the height its content
        // needs.
        val leftCardForNaturalHeight: Placeable =
            subcompose("left_natural") {
                renderCategorizedListing(
                    row.left,
                    Modifier,
                    if (row.left.index == selectedIndex) cardOverlay else null,
                )
            }.single().measure(naturalConstraints)

        val rightCardForNaturalHeight =
            row.right?.let { rightCard ->
                subcompose("right_natural") {
                    renderCategorizedListing(
                        rightCard,
                        Modifier,
                        if (rightCard.index == selectedIndex) cardOverlay else null,
                    )
                }.single()
                    .measure(naturalConstraints)
            }

        // A missing right card counts as height 0, so a single card sets the row height alone.
        val maxChildHeight = maxOf(leftCardForNaturalHeight.height, rightCardForNaturalHeight?.height ?: 0)
        val rowHeightLowerBounded = maxOf(maxChildHeight, constraints.minHeight)
        // Cards of 200px and 260px under a minimum of 0 and a maximum of 240 give max(260, 0) =
        // 260, capped to 240.
        val rowHeight =
            if (constraints.hasBoundedHeight) {
                rowHeightLowerBounded.coerceAtMost(constraints.maxHeight)
            } else {
                rowHeightLowerBounded
            }

        // Phase 2: final pass with fixed dimensions.
        val finalConstraints = Constraints.fixed(cardWidth, rowHeight)
        // The natural-height placeables are never placed; the cards are composed again under new
        // slot ids at exactly cardWidth by rowHeight, so both cards in the row get the same size.
        val leftPlaceable =
            subcompose("left_final") {
                renderCategorizedListing(
                    row.left,
                    Modifier,
                    if (row.left.index == selectedIndex) cardOverlay else null,
                )
            }.single().measure(finalConstraints)

        val rightPlaceable =
            row.right?.let { rightCard ->
                subcompose("right_final") {
                    renderCategorizedListing(
                        rightCard,
                        Modifier,
                        if (rightCard.index == selectedIndex) cardOverlay else null,
                    )
                }.single()
                    .measure(finalConstraints)
            }

        // The row claims the full bounded width; when unbounded, it falls back to minWidth, which
        // may be 0.
        val layoutWidth = if (constraints.hasBoundedWidth) constraints.maxWidth else constraints.minWidth
        layout(width = layoutWidth, height = rowHeight) {
            leftPlaceable.placeRelative(0, 0)
            // The right card starts after the left card plus the spacing, and placeRelative
            // mirrors both positions in right-to-left layouts; with no right card, that half stays
            // empty.
            rightPlaceable?.placeRelative(cardWidth + spacingPx, 0)
        }
    }
}
