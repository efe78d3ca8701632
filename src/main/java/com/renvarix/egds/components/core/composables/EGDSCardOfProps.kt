package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import card.CardProps
import card.CardStyle
import com.renvarix.egds.tokens.DesignTokens

/**
 * The design-system card of [props], drawn as a plain Material 3 card: raised by default, flat with
 * an outline when outlined, holding the content (within the card padding when it asks for it).
 */
@Composable
fun EGDSCard(props: CardProps, modifier: Modifier = Modifier) {
    val outlined = props.style == CardStyle.OUTLINED
    Card(
        modifier = modifier,
        border = if (outlined) BorderStroke(1.dp, Color(0xFFDFE0E4)) else null,
        elevation = CardDefaults.cardElevation(if (outlined) 0.dp else 2.dp),
    ) {
        Box(if (props.content.padded) Modifier.padding(DesignTokens.spacing4) else Modifier) {
            props.content.content()
        }
    }
}
