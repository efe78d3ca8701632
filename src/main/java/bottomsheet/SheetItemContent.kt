package bottomsheet

import androidx.compose.runtime.Composable

/** What a bottom sheet holds: [content], and [onClick], run when the user dismisses the sheet. */
class SheetItemContent(
    val onClick: () -> Unit = {},
    val content: @Composable () -> Unit,
)
