package com.renvarix.egds.components.core.composables

import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The design system's filter pill: its [text], shown as selected when [isSelected]; a tap calls [onClick]. */
@Composable
fun FilterPill(
    text: String,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    FilterChip(selected = isSelected, onClick = onClick, label = { Text(text) }, modifier = modifier)
}
