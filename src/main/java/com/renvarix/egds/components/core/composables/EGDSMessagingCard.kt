/*
 * Groups the messaging card's composable under one object, so callers write
 * EGDSMessagingCard.Content. The card lays an optional icon beside a column of an optional title
 * and an optional body text.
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

/** The design system's messaging card. */
object EGDSMessagingCard {

    /**
     * A messaging card: the drawable [artwork] (none when null) beside the call-out [callOut2]
     * over the [content] text; a missing text is left out.
     */
    @Composable
    fun Content(
        modifier: Modifier = Modifier,
        callOut2: String? = null,
        content: String? = null,
        @DrawableRes artwork: Int? = null,
    ) {
        Card(modifier) {
            // The padding is 12 dp inside the card, with 8 dp between the icon and the text
            // column.
            Row(Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The icon has no description, so only the texts are read out. A null artwork
                // leaves the row with just the column, and spacedBy reserves no gap for it.
                artwork?.let { Icon(painterResource(it), contentDescription = null, modifier = Modifier.size(20.dp)) }
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // If both texts are null the column is empty, and the card shows only its
                    // padding and any icon.
                    callOut2?.let { Text(it, style = MaterialTheme.typography.titleSmall) }
                    content?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
                }
            }
        }
    }
}
