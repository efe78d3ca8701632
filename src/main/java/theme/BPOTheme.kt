package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * The app's theme for a screen: Material 3's light or dark colours after the system setting, and
 * [LocalThemeColors] taken from them.
 */
@Composable
fun BPOTheme(content: @Composable () -> Unit) {
    val colorScheme = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme()
    MaterialTheme(colorScheme = colorScheme) {
        CompositionLocalProvider(LocalThemeColors provides ThemeColors(backgroundDefault = colorScheme.background)) {
            content()
        }
    }
}
