package com.renvarix.egds.tokens

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The theme's content colours. */
object ThemeContentColor {
    /** An icon's colour when it is given none. */
    val iconDefault: Color
        @Composable get() = MaterialTheme.colorScheme.onSurfaceVariant
}
