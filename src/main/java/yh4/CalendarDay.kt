package yh4

import java.time.LocalDate

/**
 * A day as a calendar draws it: its [date], whether it is highlighted, can be chosen
 * ([isAvailable]) and is chosen ([isSelected]), and the state of the calendar it belongs to.
 */
data class CalendarDay(
    val date: LocalDate,
    val isHighlighted: Boolean,
    val isAvailable: Boolean,
    val isSelected: Boolean,
    val calendarState: CalendarState,
)
