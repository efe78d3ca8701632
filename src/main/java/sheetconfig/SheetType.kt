package sheetconfig

import androidx.compose.runtime.Composable

/** How a design-system sheet shows: centered over the screen as a dialog, drawing its content. */
sealed class SheetType(val content: @Composable () -> Unit) {
    class Centered(content: @Composable () -> Unit) : SheetType(content)
}
