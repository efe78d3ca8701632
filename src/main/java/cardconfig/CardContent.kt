package cardconfig

import androidx.compose.runtime.Composable

/** What a design-system card draws, and whether dividers separate its parts. */
data class CardContent(
    val showDividers: Boolean,
    val content: @Composable () -> Unit,
)
