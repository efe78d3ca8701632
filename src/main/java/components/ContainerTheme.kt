package components

import androidx.compose.runtime.Composable
import cards.CardTheme

/** The theme of a section's inner container: the tinted background that sets it off. */
@Composable
fun containerTheme(): CardTheme = CardTheme.SECONDARY
