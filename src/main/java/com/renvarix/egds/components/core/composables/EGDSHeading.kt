package com.renvarix.egds.components.core.composables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import typography.HeadingType
import typography.TextTheme

/**
 * The design-system heading, drawn as a plain Material 3 text in bold at its [headingType]'s size
 * and marked as a heading for screen readers.
 */
@Composable
fun EGDSHeading(
    text: String,
    modifier: Modifier = Modifier,
    headingType: HeadingType = HeadingType.Standard,
    textAlign: TextAlign? = null,
) {
    Text(
        text = text,
        modifier = modifier.semantics { heading() },
        color = TextTheme.DEFAULT.color,
        fontSize = headingType.fontSize,
        fontWeight = FontWeight.Bold,
        textAlign = textAlign,
    )
}
