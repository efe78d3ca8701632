package com.renvarix.egds.components.core.composables

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import text.StyledString
import typography.AnnotationTextStyle

/**
 * The design system's annotated text: the styled string with its links (tappable) in the style's
 * typography.
 */
@Composable
fun EGDSAnnotationText(
    text: StyledString,
    style: AnnotationTextStyle,
    modifier: Modifier = Modifier,
) {
    val textStyle = when (style) {
        is AnnotationTextStyle.Standard -> MaterialTheme.typography.bodyMedium
    }
    Text(text.annotatedString, modifier = modifier, style = textStyle)
}
