package ug4

import androidx.compose.ui.graphics.Color

/** The background a loyalty card is drawn on and the colour of its text. */
data class LoyaltyBackgroundTheme(val background: Color, val content: Color)
