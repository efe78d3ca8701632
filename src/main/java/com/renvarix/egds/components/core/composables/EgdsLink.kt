package com.renvarix.egds.components.core.composables

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.link.LinkData
import app.ui.link.LinkSize

/**
 * A design-system link: its text as a text button that reports a click through [onClick].
 */
@Composable
fun EgdsLink(data: LinkData, modifier: Modifier = Modifier, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = modifier) {
        val style = when ((data as LinkData.Standard).size) {
            LinkSize.LARGE -> MaterialTheme.typography.bodyLarge
        }
        Text(data.text, style = style)
    }
}
