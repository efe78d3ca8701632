/*
 * Draws a Material 3 icon button with the filled close icon that calls onClick when tapped.
 */
package buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The design system's close icon button, spoken as [accessibility]. */
@Composable
fun CloseButton(modifier: Modifier = Modifier, onClick: () -> Unit, accessibility: String?) {
    IconButton(onClick = onClick, modifier = modifier) {
        // The icon carries the spoken text; a null accessibility gives it none.
        Icon(Icons.Filled.Close, contentDescription = accessibility)
    }
}
