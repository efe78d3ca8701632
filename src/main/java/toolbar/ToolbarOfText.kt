/*
 * Draws a toolbar row like the plainer overload, but stacks the title and an optional subtitle in
 * a column. Both texts are multiplied by the caller's scale. One spoken description covers the
 * whole bar instead of the icon alone.
 */
package toolbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import toolbarstyle.NavigationType
import toolbarstyle.ToolbarSize
import toolbarstyle.ToolbarStyle

/**
 * A toolbar with a [subtitle] (when not empty) under its [title], both at [textScale]; the bar is
 * spoken as [contentDescription] when one is given.
 */
@Composable
fun Toolbar(
    style: ToolbarStyle,
    navigationType: NavigationType,
    onNavigationClick: () -> Unit,
    title: String,
    subtitle: String,
    textScale: Float = 1f,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
) {
    // The description is set only for a string that is neither null nor empty, so an empty one
    // leaves the row's own semantics unchanged.
    Row(
        modifier
            .semantics { if (!contentDescription.isNullOrEmpty()) this.contentDescription = contentDescription }
            .fillMaxWidth()
            .height(if (style.size == ToolbarSize.SMALL) 56.dp else 64.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onNavigationClick) {
            // The icon carries no description of its own; only the row's description, when one is
            // given, is read out.
            Icon(
                if (navigationType == NavigationType.BACK) Icons.AutoMirrored.Filled.ArrowBack else Icons.Filled.Close,
                contentDescription = null,
            )
        }
        Column {
            val titleStyle = MaterialTheme.typography.titleMedium
            // The scale multiplies the theme's size, so a 16sp style with textScale 1.5 draws at
            // 24sp, and the default of 1 keeps the theme's size.
            Text(title, style = titleStyle, fontSize = titleStyle.fontSize * textScale)
            // An empty subtitle adds nothing, and the title then sits alone in the column.
            if (subtitle.isNotEmpty()) {
                val subtitleStyle = MaterialTheme.typography.bodySmall
                // The subtitle uses the same multiplier, so title and subtitle keep their size
                // ratio at any scale.
                Text(subtitle, style = subtitleStyle, fontSize = subtitleStyle.fontSize * textScale)
            }
        }
    }
}
