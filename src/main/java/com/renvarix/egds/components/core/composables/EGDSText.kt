package com.renvarix.egds.components.core.composables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import typography.TypographyStyle

/**
 * The design-system text, drawn as a plain Material 3 text in its style's colour, size, weight and alignment,
 * cut to [maxLines] lines with [overflow].
 */
@Composable
fun EGDSText(
    text: String,
    style: TypographyStyle = TypographyStyle.Themed(),
    modifier: Modifier = Modifier,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
) {
    Text(
        text = text,
        modifier = modifier,
        color = style.theme.color,
        fontSize = style.fontSize,
        fontWeight = style.weight.fontWeight,
        textAlign = style.textAlign,
        overflow = overflow,
        maxLines = maxLines,
    )
}
