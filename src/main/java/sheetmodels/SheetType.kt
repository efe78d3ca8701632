package sheetmodels

import androidx.compose.runtime.Composable

/** A design-system sheet: its toolbar's close button (spoken as [closeText], calling [onClose]) and [title], and its content. */
sealed class SheetType {
    abstract val closeText: String
    abstract val onClose: () -> Unit
    abstract val title: String
    abstract val content: @Composable () -> Unit

    /** A sheet that opens to its full height. */
    class Full(
        override val closeText: String,
        override val onClose: () -> Unit,
        override val title: String,
        override val content: @Composable () -> Unit,
    ) : SheetType()
}
