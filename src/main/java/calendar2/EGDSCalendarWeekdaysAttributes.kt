package calendar2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.time.DayOfWeek
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * The first day defaults to the default locale's, read when each instance is built.
 */
data class EGDSCalendarWeekdaysAttributes(
    val weekDayFormat: WeekDayFormat = WeekDayFormat.SHORT,
    val firstDayOfTheWeek: DayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek,
    // The gap between two weekday columns, in the header and the days below it.
    val spacing: Dp = 0.dp
)
