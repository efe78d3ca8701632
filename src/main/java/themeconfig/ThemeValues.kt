package themeconfig

import androidx.compose.ui.text.TextStyle

/** A design-system theme: whether it is the dark one, and its text styles. */
data class ThemeValues(val isDark: Boolean, val typography: Typography) {

    /** The theme's text styles. */
    data class Typography(val body: TextStyle)
}
