package themeconfig

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The design-system theme in force: the one [ProvideTheme] gives, the light theme elsewhere. */
object EGDSTheme {
    internal val LocalTheme: ProvidableCompositionLocal<ThemeValues> = staticCompositionLocalOf { lightTheme() }

    val typography: ThemeValues.Typography
        @Composable get() = LocalTheme.current.typography
}
