package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.material3.Text
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.state.ToggleableState
import checkbox.CheckboxItem
import typography.TextTheme

/**
 * The design-system checkbox group, drawn as plain Material 3 checkboxes: one row per item. A tap
 * on an enabled row checks it (an unchecked or partly checked one) or unchecks it, then calls the
 * item's `onCheckedChange` with the new state.
 */
@Composable
fun CheckboxGroup(items: List<CheckboxItem>) {
    Column {
        items.forEach { item ->
            val state = item.isChecked.value
            Row(
                item.modifier
                    .fillMaxWidth()
                    .triStateToggleable(state = state, enabled = item.isEnabled, role = Role.Checkbox) {
                        val next = if (state == ToggleableState.On) ToggleableState.Off else ToggleableState.On
                        item.isChecked.value = next
                        item.onCheckedChange(next)
                    }
                    .let { m -> item.iconContentDescription?.let { d -> m.semantics { contentDescription = d } } ?: m },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TriStateCheckbox(state = state, onClick = null, enabled = item.isEnabled)
                Column {
                    Text(item.heading)
                    item.subHeading?.let { Text(it, color = TextTheme.SECONDARY.color) }
                }
            }
        }
    }
}
