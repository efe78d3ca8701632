package com.renvarix.egds.components.core.composables

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.link.LinkData

/**
 * A design-system link: its text as a text button that reports a click through [onClick].
 */
@Composable
fun EgdsLink(data: LinkData, modifier: Modifier = Modifier, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(data.text, fontSize = (data as LinkData.Standard).size.fontSize)
    }
}
