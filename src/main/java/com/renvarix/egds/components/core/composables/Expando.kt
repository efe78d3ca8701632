package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import expando.ExpandoButtonAttributes
import expandoitems.ExpandoItemInfo
import typography.TextTheme

/**
 * The design-system expando with its button's attributes: [collapsedContent] while folded,
 * [expandedContent] while [isExpanded], and below it the button (with its sub-text) that asks
 * [onExpandedChange] to turn it over.
 */
@Composable
fun Expando(
    isExpanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    buttonContent: ExpandoButtonAttributes,
    collapsedContent: @Composable () -> Unit,
    expandedContent: @Composable () -> Unit,
) {
    Column {
        if (isExpanded) expandedContent() else collapsedContent()
        val description = buttonContent.expandoButtonAccessibilityProperties
        TextButton(
            onClick = { onExpandedChange(!isExpanded) },
            modifier = if (description != null) Modifier.semantics { contentDescription = description } else Modifier,
        ) {
            Text(
                if (isExpanded) buttonContent.condensedButtonText else buttonContent.expandedButtonText,
                fontSize = buttonContent.expandoButtonSizing.fontSize,
            )
        }
        buttonContent.expandoButtonSubText?.let { Text(it, color = TextTheme.SECONDARY.color) }
    }
}

/**
 * The design-system expando over a list of [items]: each item's header, its toggle (its label;
 * a tap asks the item to turn over) and, while it is expanded, its content; [showDividers] draws a
 * line between items, [startExpanded] shows the contents whatever the items say.
 */
@Composable
fun Expando(items: List<ExpandoItemInfo<*>>, modifier: Modifier = Modifier, showDividers: Boolean = false, startExpanded: Boolean = false) {
    Column(modifier) {
        items.forEachIndexed { index, item ->
            if (showDividers && index > 0) HorizontalDivider()
            item.header()
            TextButton(onClick = { item.onExpandedChange(!item.expanded) }) {
                item.label?.let { Text(it) }
            }
            if (item.expanded || startExpanded) item.content()
        }
    }
}
