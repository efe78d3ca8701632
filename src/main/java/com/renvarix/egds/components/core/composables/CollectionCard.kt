package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import cards.CardProps

/**
 * The design-system card that holds a collection's content, drawn as a plain Material 3 card with
 * its [content] in a padded column. While [showLoading], the content given is the card's loading
 * placeholder, and the card tells screen readers that it is loading.
 */
@Composable
fun CollectionCard(
    modifier: Modifier = Modifier,
    showLoading: Boolean = false,
    content: @Composable () -> Unit,
) {
    Card(modifier = if (showLoading) modifier.semantics { stateDescription = "Loading" } else modifier) {
        Column(Modifier.padding(12.dp)) {
            content()
        }
    }
}

/** A collection card given as design-system card props: the design-system card ([EGDSCard]). */
@Composable
fun CollectionCard(props: CardProps, modifier: Modifier = Modifier) {
    EGDSCard(props, modifier)
}
