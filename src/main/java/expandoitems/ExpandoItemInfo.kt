package expandoitems

import androidx.compose.runtime.Composable

/**
 * One item of an expando list: its [header] (always shown), its [content] (shown while [expanded]),
 * the [label] of its toggle and what a toggle asks ([onExpandedChange] with the new state). [data]
 * is what the item stands for, when it stands for anything.
 */
class ExpandoItemInfo<T>(
    val header: @Composable () -> Unit,
    val content: @Composable () -> Unit,
    val expanded: Boolean,
    val onExpandedChange: (Boolean) -> Unit,
    val label: String?,
    val data: T? = null,
)
