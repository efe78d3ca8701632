package cards

import androidx.compose.runtime.Composable

/** What a design-system card holds: its [content], drawn inside the card's padding when [padded]. */
class CardContent(
    val padded: Boolean,
    val content: @Composable () -> Unit,
)
