/*
 * Decides how a single calendar day cell is drawn and whether a date may be picked. renderDay
 * turns a CalendarDay's flags and its place in the current selection into the text weight, colour
 * and selection style passed to DayText. isDateAllowed hands its check to isDateWithinBounds,
 * which compares the date with today and with two optional year-month-day bounds.
 */
package calendar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import yh4.CalendarDay
import ig4.DayColor
import ig4.DaySelection
import ig4.DayText
import ig4.TextWeight
import app.content.DateInput as DefaultComposables
import java.time.LocalDate

@Composable
fun renderDay(isEnabled: Boolean, dayState: CalendarDay) {
    DayText(
        text = dayState.date.dayOfMonth.toString(),
        textWeight = if (dayState.isHighlighted) {
            TextWeight.BOLD_300
        } else {
            TextWeight.REGULAR_300
        },
        dayColor = if (!isEnabled || !dayState.isAvailable) {
            DayColor.IS_PAST
        } else {
            DayColor.DEFAULT
        },
        modifier = Modifier,
        daySelection = if (dayState.isSelected) {
            // Selected days at either end of the selection list are drawn as SELECTED and those
            // between them as MID_RANGE, so a one-day selection is SELECTED.
            if (
                dayState.date == dayState.calendarState.getSelection().dates.firstOrNull() ||
                dayState.date == dayState.calendarState.getSelection().dates.lastOrNull()
            ) {
                DaySelection.SELECTED
            } else {
                DaySelection.MID_RANGE
            }
        } else {
            DaySelection.UNSELECTED
        },
    )
}

fun isDateAllowed(
    date: LocalDate,
    startDate: DefaultComposables?,
    endDate: DefaultComposables?,
) = isDateWithinBounds(date, startDate, endDate)

fun isDateWithinBounds(
    date: LocalDate,
    lowerBound: DefaultComposables?,
    upperBound: DefaultComposables?,
): Boolean {
    // If either bound is missing, every check is skipped, including the past-date check, and any
    // date is accepted.
    if (lowerBound == null || upperBound == null) {
        return true
    }

    // Today passes because isBefore is strict, and a date equal to either bound also passes.
    val isPast = date.isBefore(LocalDate.now())
    // LocalDate.of throws DateTimeException if a bound holds a month or day that does not exist.
    val isBeforeStart = date.isBefore(lowerBound.year.let {
        LocalDate.of(it, lowerBound.month, lowerBound.day)
    })
    val isAfterEnd = date.isAfter(upperBound.year.let {
        LocalDate.of(it, upperBound.month, upperBound.day)
    })

    return !isPast && !isBeforeStart && !isAfterEnd
}
