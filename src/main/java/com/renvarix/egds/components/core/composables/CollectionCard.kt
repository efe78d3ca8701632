package com.renvarix.egds.components.core.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cards.CardProps

/** A card of a collection: the design-system card ([EGDSCard]) under the name its callers give it. */
@Composable
fun CollectionCard(props: CardProps, modifier: Modifier = Modifier) {
    EGDSCard(props, modifier)
}
