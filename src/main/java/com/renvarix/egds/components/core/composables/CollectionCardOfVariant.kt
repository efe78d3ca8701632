/*
 * Chooses between Material 3 outlined and filled cards from the variant, and between their
 * clickable and plain overloads from the clickable flag. Filled cards take the colour given, or a
 * colour picked by the variant when that is null.
 */
package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * A collection card of a [collectionCardVariant] (outlined, or filled in its [collectionCardColor]),
 * its [content] given the card's inner padding; [selected] is told to screen readers. A card that
 * is not [clickable] takes no taps.
 */
@Composable
fun CollectionCard(
    selected: Boolean,
    clickable: Boolean,
    modifier: Modifier = Modifier,
    collectionCardVariant: CollectionCardVariant,
    collectionCardColor: CollectionCardColor?,
    onClick: () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // Every branch uses this modifier, so screen readers get the selected state whatever the
    // variant.
    val cardModifier = modifier.semantics { this.selected = selected }
    // The card adds no inset of its own; the content applies this 12 dp padding itself.
    val padding = PaddingValues(12.dp)
    if (collectionCardVariant == CollectionCardVariant.OUTLINED) {
        // The overload that takes onClick is used only when the card is clickable, so otherwise
        // the callback is never attached.
        if (clickable) OutlinedCard(onClick, cardModifier) { content(padding) } else OutlinedCard(cardModifier) { content(padding) }
    } else {
        // A colour that is given wins; with none, HIGHLIGHTED falls back to PRIMARY_CONTAINER and
        // FILLED to SURFACE. For example, FILLED with null gives surfaceVariant.
        val colors = CardDefaults.cardColors(
            containerColor = when (collectionCardColor ?: if (collectionCardVariant == CollectionCardVariant.HIGHLIGHTED) CollectionCardColor.PRIMARY_CONTAINER else CollectionCardColor.SURFACE) {
                // SURFACE maps to the theme's surfaceVariant, not to surface.
                CollectionCardColor.SURFACE -> MaterialTheme.colorScheme.surfaceVariant
                CollectionCardColor.PRIMARY_CONTAINER -> MaterialTheme.colorScheme.primaryContainer
                CollectionCardColor.SECONDARY_CONTAINER -> MaterialTheme.colorScheme.secondaryContainer
            },
        )
        // As with outlined cards, the clickable flag picks the overload, and both overloads get
        // the same colours.
        if (clickable) Card(onClick, cardModifier, colors = colors) { content(padding) } else Card(cardModifier, colors = colors) { content(padding) }
    }
}
