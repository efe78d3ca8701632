package com.renvarix.egds.components.core.composables

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renvarix.egds.tokens.ColorTokens

/** The line that sets a section apart from what follows it. */
@Composable
fun SectionDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier, color = ColorTokens.dividerBackground)
}
