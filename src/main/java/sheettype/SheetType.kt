package sheettype

import androidx.compose.runtime.Composable
import toolbar.ToolbarButton2

/**
 * A design-system sheet with a toolbar: its [title], the close button's action ([onClose]) and
 * spoken label ([closeLabel]), and its [content].
 */
sealed class SheetType {
    abstract val title: String
    abstract val onClose: () -> Unit
    abstract val closeLabel: String
    abstract val content: @Composable () -> Unit

    /** A sheet of a module's content; with [isFullWidth] it spans the screen's whole width. */
    class ModuleLevel(
        override val title: String,
        override val onClose: () -> Unit,
        override val closeLabel: String,
        val isFullWidth: Boolean = true,
        override val content: @Composable () -> Unit,
    ) : SheetType()

    /**
     * A sheet that fills the screen: its toolbar also shows [buttons] after the title, and its
     * content scrolls when [isScrollable].
     */
    class FullSheet(
        override val title: String,
        override val onClose: () -> Unit,
        override val closeLabel: String,
        val buttons: List<ToolbarButton2> = emptyList(),
        val isScrollable: Boolean = true,
        override val content: @Composable () -> Unit,
    ) : SheetType()
}
