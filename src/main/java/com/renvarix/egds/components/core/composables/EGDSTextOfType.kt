package com.renvarix.egds.components.core.composables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import textconfig.TextType

/** The design-system text of a kind: a plain Material 3 text at the kind's size, weight and alignment. */
@Composable
fun EGDSText(text: String, type: TextType, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        fontSize = type.fontSize,
        fontWeight = type.weight.fontWeight,
        textAlign = type.align,
    )
}
