package com.renvarix.egds.components.core.composables

import accessibility.StepInputAccessibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/**
 * The design-system step input: a label (and sub-label) beside a decrease button, the value and an
 * increase button. A tap moves [selectedValue] by [stepValue] within [minSelectionValue] and
 * [maxSelectionValue] and reports the old and new values to [onSelectionChange]; a button that would
 * leave the range is disabled.
 */
@Composable
fun StepInput(
    selectedValue: MutableState<Int>,
    label: String,
    subLabel: String?,
    accessibilityTextOverride: StepInputAccessibility?,
    onSelectionChange: (Int, Int) -> Unit,
    minSelectionValue: Int,
    maxSelectionValue: Int,
    stepValue: Int,
    modifier: Modifier = Modifier,
) {
    fun change(to: Int) {
        val old = selectedValue.value
        selectedValue.value = to
        onSelectionChange(old, to)
    }
    val value = selectedValue.value
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(label, style = MaterialTheme.typography.bodyLarge)
            subLabel?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        }
        IconButton(onClick = { change(value - stepValue) }, enabled = value - stepValue >= minSelectionValue) {
            Text("−", Modifier.semantics { accessibilityTextOverride?.let { contentDescription = it.decreaseText } })
        }
        Text(
            value.toString(),
            Modifier.semantics { accessibilityTextOverride?.let { contentDescription = "${it.valueText} $value" } },
        )
        IconButton(onClick = { change(value + stepValue) }, enabled = value + stepValue <= maxSelectionValue) {
            Text("+", Modifier.semantics { accessibilityTextOverride?.let { contentDescription = it.increaseText } })
        }
    }
}
