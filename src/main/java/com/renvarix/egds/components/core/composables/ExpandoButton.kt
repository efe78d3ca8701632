package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import expandotext.ExpandoText

/**
 * The design-system expando: while folded it shows [visibleContent], while [expanded]
 * [hiddenContent] (the whole content), and below it a button that asks [onExpandedChange] to turn
 * it over. The button reads the collapsed or expanded text of [expandoText] (the trigger text in
 * place of the collapsed one, and the visible value after it, when given).
 */
@Composable
fun ExpandoButton(
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    expandoText: ExpandoText,
    visibleContent: @Composable () -> Unit,
    hiddenContent: @Composable () -> Unit,
) {
    Column {
        if (expanded) hiddenContent() else visibleContent()
        val label = if (expanded) {
            expandoText.expandedText
        } else {
            listOfNotNull(expandoText.expandoTriggerText ?: expandoText.collapsedText, expandoText.visibleValueOverride)
                .joinToString(" ")
        }
        TextButton(onClick = { onExpandedChange(!expanded) }) {
            Text(label, fontSize = expandoText.size.fontSize)
        }
    }
}
