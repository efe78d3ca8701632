/*
 * Returns a Material 3 color scheme: the stock light or dark scheme with six roles replaced by
 * fixed colors, picked by the system dark mode setting.
 */
package app.maps.markerfactory

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme

// Map colors follow the system dark mode setting.
@Composable
fun dynamicMapTheme(): ColorScheme {
    // Because this read happens inside a composable, a change to the system setting recomposes
    // callers and they get the other palette.
    val darkTheme = isSystemInDarkTheme()

    return if (darkTheme) {
        // Only these six roles change; all other colors stay as darkColorScheme() defines them.
        darkColorScheme().copy(
            primary = Color(0xFF649DF2),
            onPrimary = Color(0xFF191E3B),
            inverseSurface = Color(0xFFDFE0E4),
            inverseOnSurface = Color(0xFF191E3B),
            surface = Color(0xFF0C0E1C),
            outline = Color(0xFF999CA8)
        )
    } else {
        // The light inverseSurface reuses the dark branch's surface color, and white serves as
        // surface, onPrimary and inverseOnSurface.
        lightColorScheme().copy(
            primary = Color(0xFF1668E3),
            onPrimary = Color(0xFFFFFFFF),
            inverseSurface = Color(0xFF0C0E1C),
            inverseOnSurface = Color(0xFFFFFFFF),
            surface = Color(0xFFFFFFFF),
            outline = Color(0xFF818494)
        )
    }
}
