package card

import androidx.compose.runtime.Composable

/** What a design-system card holds, and whether it sits within the card's padding. */
class CardContent(val padded: Boolean = true, val content: @Composable () -> Unit)
