/*
 * Draws a single-row toolbar with a navigation icon button at the start and then the title, both
 * centred vertically. The style only chooses the height, the navigation type only chooses the
 * icon, and a tap goes straight to the caller's callback.
 */
package toolbar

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
import androidx.compose.ui.unit.dp
import toolbarstyle.NavigationType
import toolbarstyle.ToolbarSize
import toolbarstyle.ToolbarStyle

/** A toolbar: its navigation button (back or close, spoken as [navigationContentDescription]) and [title]. */
@Composable
fun Toolbar(
    style: ToolbarStyle,
    navigationType: NavigationType,
    onNavigationClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: String = "",
    navigationContentDescription: String? = null,
) {
    // SMALL gives a 56dp bar and any other size gives 64dp; the row always fills the available
    // width.
    Row(
        modifier.fillMaxWidth().height(if (style.size == ToolbarSize.SMALL) 56.dp else 64.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onNavigationClick) {
            // Any type other than BACK draws the close icon; the auto-mirrored arrow flips in
            // right-to-left layouts.
            Icon(
                if (navigationType == NavigationType.BACK) Icons.AutoMirrored.Filled.ArrowBack else Icons.Filled.Close,
                contentDescription = navigationContentDescription,
            )
        }
        // With the default empty title, nothing visible follows the icon.
        Text(title, style = MaterialTheme.typography.titleMedium)
    }
}
