package toolbar

import androidx.compose.runtime.Composable

/**
 * A button that a full sheet shows in its toolbar; [content] draws it.
 */
class ToolbarButton2(val content: @Composable () -> Unit)
