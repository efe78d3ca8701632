package com.renvarix.egds.components.core.composables.flexbox

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The design system's flex box: its items in a row that wraps onto further rows when they don't fit.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun EGDSFlexBox(
    modifier: Modifier = Modifier,
    content: @Composable FlowRowScope.() -> Unit,
) {
    FlowRow(modifier = modifier, content = content)
}
