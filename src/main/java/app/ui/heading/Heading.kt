package app.ui.heading

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import types.HeadingSize
import app.ui.lines.MaxLines
import app.ui.model.HeadingData

/**
 * A bold heading of the data's text at its size (H6 larger than H7), cut at [maxLines] with an
 * ellipsis; its accessibility text, when given, is read out in its place.
 */
@Composable
fun Heading(modifier: Modifier, data: HeadingData, maxLines: MaxLines = MaxLines.UNLIMITED) {
    val style = when (data.size) {
        HeadingSize.H6 -> MaterialTheme.typography.titleMedium
        HeadingSize.H7 -> MaterialTheme.typography.titleSmall
        // The larger sizes (H3 to H5), which no caller of this heading names.
        else -> MaterialTheme.typography.titleLarge
    }
    val described = data.accessibilityText?.let { text -> modifier.semantics { contentDescription = text } } ?: modifier
    Text(
        data.text,
        described,
        style = style,
        fontWeight = FontWeight.Bold,
        maxLines = maxLines.count,
        overflow = TextOverflow.Ellipsis,
    )
}
