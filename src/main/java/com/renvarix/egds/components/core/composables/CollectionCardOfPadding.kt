package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import cardconfig.CardPadding

/**
 * A collection card with the inner [padding] given ([CardPadding.NONE]: the content pads itself);
 * [selected] is told to screen readers. [clickable] cards are not drawn here (no caller has one).
 */
@Composable
fun CollectionCard(
    selected: Boolean,
    clickable: Boolean,
    modifier: Modifier = Modifier,
    padding: CardPadding,
    content: @Composable () -> Unit,
) {
    Card(modifier = modifier.semantics { this.selected = selected }) {
        Column(Modifier.padding(padding.value)) {
            content()
        }
    }
}
