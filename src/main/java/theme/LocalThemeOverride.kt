package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

/**
 * The colour scheme that a part of a screen draws in instead of the app's (null: the app's own).
 */
val LocalThemeOverride = compositionLocalOf<ColorScheme?> { null }

/** The override for a header drawn on the brand background: the app's scheme, read where it is called. */
@Composable
fun themeOverride(): ColorScheme = MaterialTheme.colorScheme
