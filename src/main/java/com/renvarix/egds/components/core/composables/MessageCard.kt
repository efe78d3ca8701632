/*
 * Lays out a card with a 20 dp icon beside a title-over-message column, the icon tinted by message
 * type. Colours and text styles come from the surrounding MaterialTheme.
 */
package com.renvarix.egds.components.core.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import messaging.MessageType

/**
 * The design-system message card: the icon [drawableId] beside the [title] over the [message];
 * an [MessageType.ERROR] card tints its icon with the theme's error colour.
 */
@Composable
fun MessageCard(
    modifier: Modifier = Modifier,
    title: String,
    message: String,
    @DrawableRes drawableId: Int,
    intent: MessageType,
) {
    // Used as an expression, this when must cover every MessageType, so a new type fails to
    // compile until it is given a tint here.
    val tint = when (intent) {
        MessageType.ERROR -> MaterialTheme.colorScheme.error
    }
    Card(modifier) {
        Row(Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // With a null description the icon is skipped by screen readers, leaving the title and
            // message as the spoken content.
            Icon(painterResource(drawableId), contentDescription = null, tint = tint, modifier = Modifier.size(20.dp))
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(title, style = MaterialTheme.typography.titleSmall)
                Text(message, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
