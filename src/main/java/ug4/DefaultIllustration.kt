package ug4

import androidx.compose.ui.graphics.Color

/** The loyalty card of a signed-out traveller in the co-branded card illustration's test: the illustration's blue. */
object DefaultIllustration {
    fun theme(): LoyaltyBackgroundTheme = LoyaltyBackgroundTheme(Color(0xFFE8F0FD), Color(0xFF191E3B))
}
