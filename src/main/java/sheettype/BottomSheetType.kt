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
}
