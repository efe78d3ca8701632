package d33

import androidx.compose.ui.graphics.Color
import app.content.CardColorScheme
import ug4.LoyaltyBackgroundTheme

/** The loyalty card's background in the colours of a co-branded credit card's scheme; none for a scheme not known. */
object CardColorThemes {
    fun forColorScheme(scheme: CardColorScheme): LoyaltyBackgroundTheme? = when (scheme) {
        CardColorScheme.DARK_1 -> LoyaltyBackgroundTheme(Color(0xFF191E3B), Color.White)
        CardColorScheme.DARK_2 -> LoyaltyBackgroundTheme(Color(0xFF0A438B), Color.White)
        CardColorScheme.LIGHT_1 -> LoyaltyBackgroundTheme(Color(0xFFFFFFFF), Color(0xFF191E3B))
        CardColorScheme.LIGHT_2 -> LoyaltyBackgroundTheme(Color(0xFFFEF3E6), Color(0xFF191E3B))
        CardColorScheme.UNKNOWN__ -> null
    }
}
