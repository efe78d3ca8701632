package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import card.CardStyle
import cards.CollectionCardModel

/** A collection card given as its model, calling [onClick] on a tap: outlined for an outlined style, padded when its content asks. */
@Composable
fun CollectionCard(modifier: Modifier = Modifier, model: CollectionCardModel, onClick: () -> Unit) {
    Card(
        modifier = modifier.clickable(onClick = onClick),
        border = if (model.style == CardStyle.OUTLINED) BorderStroke(1.dp, Color(0xFFDFE0E4)) else null,
    ) {
        Box(if (model.content.padded) Modifier.padding(12.dp) else Modifier) { model.content.content() }
    }
}
