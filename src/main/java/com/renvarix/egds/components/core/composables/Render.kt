package com.renvarix.egds.components.core.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import textstyle.ModuleLevel
import typography.TextWeight
import typography.TypographyStyle

/**
 * The rating score [rating] as bold text at [level]. With [updateContentDescription] and a
 * [contentDescription], a screen reader reads the description instead of the score.
 */
@Composable
fun render(
    rating: String,
    level: ModuleLevel = ModuleLevel.Default,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    updateContentDescription: Boolean = false,
) {
    val style = when (level) {
        ModuleLevel.Default -> TypographyStyle.Body(weight = TextWeight.BOLD)
    }
    val described =
        if (updateContentDescription && contentDescription != null) {
            modifier.semantics { this.contentDescription = contentDescription }
        } else {
            modifier
        }
    EGDSText(text = rating, style = style, modifier = described)
}
