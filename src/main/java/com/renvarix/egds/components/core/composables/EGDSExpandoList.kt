package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import hi4.ExpandoItemProps

/**
 * The design-system expando list: each item's header, which toggles it when tapped, and its details
 * while it is expanded; with [showDividers], a line between items; [elevated] draws the list on a
 * card.
 */
@Composable
fun EGDSExpandoList(items: List<ExpandoItemProps>, modifier: Modifier = Modifier, showDividers: Boolean = true, elevated: Boolean = false) {
    val list = @Composable {
        Column(modifier) {
            items.forEachIndexed { index, item ->
                if (showDividers && index > 0) HorizontalDivider()
                Column(Modifier.fillMaxWidth().clickable(role = Role.Button) { item.onExpandedChange(!item.isExpanded) }) {
                    item.headerContent()
                }
                if (item.isExpanded) item.detailsContent()
            }
        }
    }
    if (elevated) EGDSCard(cards.CardProps(cards.CardContent(true) { list() })) else list()
}
