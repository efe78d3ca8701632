/*
 * Maps each icon colour token to a role of the current Material 3 colour scheme, so icon colours
 * follow the active theme.
 */
package icontokens

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The icon colours, by their theme's role. */
enum class ColorTokens {
    DEFAULT,
    POSITIVE,
    NEGATIVE,
    EMPHASIS;

    /**
     * Must be called while composing, since it reads the theme's colour scheme.
     */
    @Composable
    fun color(): Color = when (this) {
        DEFAULT -> MaterialTheme.colorScheme.onSurface
        POSITIVE -> MaterialTheme.colorScheme.tertiary
        NEGATIVE -> MaterialTheme.colorScheme.error
        EMPHASIS -> MaterialTheme.colorScheme.primary
    }
}
