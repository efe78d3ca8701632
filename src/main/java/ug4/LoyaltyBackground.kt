package ug4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The background of the loyalty card: the content is drawn on the theme's background, in its text colour. */
object LoyaltyBackground {
    fun defaultTheme(): LoyaltyBackgroundTheme = LoyaltyBackgroundTheme(Color(0xFFFFFFFF), Color(0xFF191E3B))

    @Composable
    fun Provide(theme: LoyaltyBackgroundTheme, content: @Composable () -> Unit) {
        CompositionLocalProvider(LocalContentColor provides theme.content) {
            Box(Modifier.background(theme.background)) { content() }
        }
    }
}
