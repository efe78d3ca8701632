package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import optiongroup.ItemPart
import typography.TextTheme

/**
 * The design-system option (radio) group, drawn as plain Material 3 radio buttons: one row per
 * item, the one at [optionSelectedIndex] selected (none for -1). Tapping an enabled row calls
 * [onOptionSelected] with its index; the selection itself is the caller's to change.
 */
@Composable
fun OptionGroup(
    itemParts: List<ItemPart>,
    optionSelectedIndex: Int,
    onOptionSelected: (Int) -> Unit,
) {
    Column(Modifier.selectableGroup()) {
        itemParts.forEachIndexed { index, item ->
            val selected = index == optionSelectedIndex
            Row(
                item.modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = selected,
                        enabled = item.isEnabled,
                        role = Role.RadioButton,
                        onClick = { onOptionSelected(index) },
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = selected, onClick = null, enabled = item.isEnabled)
                Column {
                    Text(item.primary)
                    item.secondary?.let { Text(it, color = TextTheme.SECONDARY.color) }
                }
            }
        }
    }
}
