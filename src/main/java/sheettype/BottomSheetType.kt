package sheettype

import androidx.compose.runtime.Composable

/** The kind of a design-system bottom sheet, with its content. */
sealed class BottomSheetType {
    abstract val content: @Composable () -> Unit

    /** A sheet that opens to the full height; [showHandle] draws the drag handle. */
    class Full(
        val showHandle: Boolean,
        override val content: @Composable () -> Unit,
    ) : BottomSheetType()

    /**
     * A sheet with a toolbar: its [title], an optional [subtitle] and a close button (spoken as
     * [closeText]) that calls [onClose]; with [scrollable] the content scrolls inside the sheet.
     */
    class Standard(
        val title: String,
        val subtitle: String?,
        val closeText: String,
        val onClose: () -> Unit,
        val scrollable: Boolean = true,
        override val content: @Composable () -> Unit,
    ) : BottomSheetType()
}
