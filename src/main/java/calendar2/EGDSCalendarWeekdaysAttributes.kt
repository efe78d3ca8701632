package calendar2

import java.time.DayOfWeek
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * The first day defaults to the default locale's, read when each instance is built.
 */
data class EGDSCalendarWeekdaysAttributes(
    val weekDayFormat: WeekDayFormat = WeekDayFormat.SHORT,
    val firstDayOfTheWeek: DayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
)
