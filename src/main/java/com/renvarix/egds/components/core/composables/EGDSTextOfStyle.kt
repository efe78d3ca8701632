package com.renvarix.egds.components.core.composables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import typography.EGDSTextStyle

/** The design-system text in one of its styles: a plain Material 3 text at the style's size and weight. */
@Composable
fun EGDSText(text: String, style: EGDSTextStyle, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, fontSize = style.fontSize, fontWeight = style.fontWeight)
}
