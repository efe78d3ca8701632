package com.renvarix.egds.components.core.composables

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import typography.ModuleLevel
import typography.TypographyStyle

/** A text at its level: a heading (H1 the largest) or regular body text; nothing for no text. */
@Composable
fun StyledText(text: String?, level: ModuleLevel, modifier: Modifier = Modifier) {
    text ?: return
    val typography = MaterialTheme.typography
    val style = when (level) {
        ModuleLevel.H1 -> typography.headlineLarge
        ModuleLevel.H2 -> typography.headlineMedium
        ModuleLevel.H3 -> typography.headlineSmall
        ModuleLevel.H4 -> typography.titleLarge
        ModuleLevel.H5 -> typography.titleMedium
        ModuleLevel.H6 -> typography.titleSmall
        ModuleLevel.Regular -> typography.bodyMedium
    }
    Text(text, modifier = modifier, style = style)
}

/** A design-system text in a [style]. */
@Composable
fun StyledText(text: String, style: TypographyStyle, modifier: Modifier = Modifier) {
    EGDSText(text, style, modifier)
}
