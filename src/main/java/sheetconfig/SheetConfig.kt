package sheetconfig

import androidx.compose.runtime.Composable

/** What a design-system sheet holds. */
sealed class SheetConfig {
    /** A sheet of the caller's own [content], with or without a drag handle on top. */
    class Custom(
        val hasDragHandle: Boolean,
        val content: @Composable () -> Unit,
    ) : SheetConfig()
}
