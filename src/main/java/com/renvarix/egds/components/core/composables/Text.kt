package com.renvarix.egds.components.core.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import typography.TypographyStyle

/** A design-system text in a [textStyle]; the design-system text under the name some callers give it. */
@Composable
fun Text(text: String, textStyle: TypographyStyle, modifier: Modifier = Modifier) {
    EGDSText(text, textStyle, modifier)
}
