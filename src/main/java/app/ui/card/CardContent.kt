package app.ui.card

import androidx.compose.runtime.Composable

/**
 * What a design-system card draws inside: its [content], within the card's padding when [padded].
 */
class CardContent(
    val padded: Boolean,
    val content: @Composable () -> Unit,
)
