package com.renvarix.egds.components.core.composables

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import typography.TextTheme
import app.ui.text.TextVariant

/**
 * A design-system text: body text, or bold for an emphasis; the negative theme draws it in the
 * error colour. It is cut at [maxLines] with the given [overflow].
 */
@Composable
fun EgdsText(
    text: String,
    variant: TextVariant,
    modifier: Modifier = Modifier,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
) {
    Text(
        text,
        modifier,
        color = if (variant.theme == TextTheme.NEGATIVE) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
        fontWeight = if (variant is TextVariant.Emphasis) FontWeight.Bold else null,
        style = MaterialTheme.typography.bodyMedium,
        maxLines = maxLines,
        overflow = overflow,
    )
}
