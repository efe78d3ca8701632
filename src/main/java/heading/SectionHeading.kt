package heading

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import models.TextModel
import types.HeadingSize

/**
 * A section's heading: [text] drawn at [headingSize] (or at the size the text model gives, when
 * the caller gives none here), announced as a heading.
 */
@Composable
fun SectionHeading(
    modifier: Modifier = Modifier,
    text: TextModel,
    headingSize: HeadingSize? = null,
) {
    val typography = MaterialTheme.typography
    val style = text.customStyle ?: when (headingSize ?: text.styleType ?: HeadingSize.H3) {
        HeadingSize.H3 -> typography.headlineSmall
        HeadingSize.H4 -> typography.titleLarge
        HeadingSize.H5 -> typography.titleMedium
        HeadingSize.H6 -> typography.titleSmall
        HeadingSize.H7 -> typography.bodyLarge
    }
    Text(text.text, modifier.semantics { heading() }, style = style)
}
