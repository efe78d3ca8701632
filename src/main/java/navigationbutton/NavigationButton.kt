/*
 * Sizes the icon button from the style, so SMALL gives 40 dp and LARGE 48 dp, and draws the icon's
 * vector.
 */
package navigationbutton

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import navigation.NavigationButtonStyle
import navigation.NavigationIcon

/** The design-system navigation button (back, close), drawn as a plain Material 3 icon button. */
@Composable
fun NavigationButton(
    style: NavigationButtonStyle,
    icon: NavigationIcon,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    contentDescription: String?,
) {
    // The size is chained after the caller's modifier.
    IconButton(onClick = onClick, modifier = modifier.size(style.size.size)) {
        Icon(icon.imageVector, contentDescription = contentDescription)
    }
}
