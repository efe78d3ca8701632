/*
 * Wraps content in a Material 3 card with fixed inner padding. The clickable flag chooses between
 * the clickable and the plain Card overload.
 */
package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cardconfig.CardPadding

/**
 * A design-system card around [content], inside its [padding]; it takes clicks ([onClick]) only
 * when [isClickable].
 */
@Composable
fun EGDSCardContainer(
    isClickable: Boolean,
    modifier: Modifier = Modifier,
    padding: CardPadding = CardPadding.DEFAULT,
    onClick: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // Held as one lambda so both branches draw identical padded content.
    val inner: @Composable () -> Unit = { Box(Modifier.padding(padding.value)) { content() } }
    if (isClickable) {
        Card(onClick, modifier) { inner() }
    } else {
        // In this branch onClick is never passed on, so the card has no click handling at all.
        Card(modifier) { inner() }
    }
}
