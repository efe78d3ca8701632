/*
 * Draws a card from CardProps. The border setting and the selection state pick one of three
 * outlines, the theme supplies the container colour, and the content decides whether it sits
 * inside padding.
 */
package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cards.Border
import cards.CardProps
import cards.CardState
import com.renvarix.egds.tokens.DesignTokens

/**
 * The design-system card, drawn as a plain Material 3 card in its theme's colour, outlined unless
 * its border is NONE (more strongly when selected), holding the content of [props].
 */
@Composable
fun EGDSCard(props: CardProps, modifier: Modifier = Modifier) {
    val selected = props.state == CardState.SELECTED
    // Border NONE is checked before selection, so a selected card with no border still draws none.
    // Otherwise selection picks the wider stroke.
    val border = when {
        props.border == Border.NONE -> null
        selected -> BorderStroke(DesignTokens.borderWidthMedium, Color(0xFF1668E3))
        else -> BorderStroke(DesignTokens.borderWidth, Color(0xFFDFE0E4))
    }
    // With elevation fixed at zero the card casts no shadow, so only the border, when present,
    // sets it apart from the background.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(DesignTokens.radiusCard),
        colors = CardDefaults.cardColors(containerColor = props.theme.background),
        border = border,
        elevation = CardDefaults.cardElevation(0.dp),
    ) {
        // When padded is false the content reaches the card's edges.
        Box(if (props.content.padded) Modifier.padding(DesignTokens.cardPadding) else Modifier) {
            props.content.content()
        }
    }
}
