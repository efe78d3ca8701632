package hi4

import androidx.compose.runtime.Composable

/**
 * One item of a design-system expando list: its header, the details shown while expanded, whether
 * it is expanded now, and what a tap on the header asks for (the state wanted).
 */
class ExpandoItemProps(
    val headerContent: @Composable () -> Unit,
    val detailsContent: @Composable () -> Unit,
    val isExpanded: Boolean,
    val onExpandedChange: (Boolean) -> Unit,
)
