package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import card.CardProps

/** A collection card given as card props that can be tapped: the design-system card, calling [onClick] on a tap. */
@Composable
fun CollectionCard(modifier: Modifier = Modifier, props: CardProps, onClick: () -> Unit) {
    EGDSCard(props, modifier.clickable(onClick = onClick))
}
