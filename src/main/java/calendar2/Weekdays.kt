/*
 * Turns weekday attributes into header label strings, cached across recompositions.
 */
package calendar2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import gh4.WeekdayLabels

@Composable
internal fun EGDSCalendarWeekdaysAttributes.rememberWeekDays(): List<String> = remember(weekDayFormat, firstDayOfTheWeek) {
    WeekdayLabels(
        weekDayFormat,
        firstDayOfTheWeek
    )
}
