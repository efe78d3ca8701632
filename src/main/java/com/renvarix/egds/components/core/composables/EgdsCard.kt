package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.card.CardData
import com.renvarix.egds.tokens.DesignTokens

/**
 * A design-system card drawing the data's content (within the card padding when the content asks
 * for it); a clickable card reports a tap through [onClick].
 */
@Composable
fun EgdsCard(data: CardData, modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    val clickModifier = if (data.clickable) Modifier.clickable(onClick = onClick) else Modifier
    Card(modifier.then(clickModifier)) {
        val inner = if (data.content.padded) Modifier.fillMaxWidth().padding(DesignTokens.spacing4) else Modifier.fillMaxWidth()
        Box(inner) { data.content.content() }
    }
}
