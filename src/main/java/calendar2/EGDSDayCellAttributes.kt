/*
 * Bundles day cell settings: cell shape, click callbacks, a per-day click check, number theme and
 * the content drawn inside each cell.
 */
package calendar2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import ig4.DayNumberTheme
import yh4.CalendarDay

/**
 * Only dayContent must be supplied; by default cells are square with zero minimum height, every
 * day is clickable, and both click callbacks do nothing.
 */
data class EGDSDayCellAttributes(
    val aspectRatio: DayCellSize = DayCellSize.Square(),
    val onDayClicked: (CalendarDay) -> Unit = { /* NO-OP */ },
    val canClickOnDay: (CalendarDay) -> Boolean = { true },
    val onDisabledDayClicked: (CalendarDay) -> Unit = { /* NO-OP */ },
    val dayNumberTheme: DayNumberTheme = DayNumberTheme.DEFAULT,
    val dayContent: @Composable BoxScope.(CalendarDay) -> Unit
)
