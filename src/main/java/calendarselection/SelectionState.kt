package calendarselection

import java.time.LocalDate

/** The dates chosen in a calendar, from [start] to [end] (one day when [end] is null), and what a tap on a day does. */
class SelectionState(
    val start: LocalDate? = null,
    val end: LocalDate? = null,
    val onDayClick: (LocalDate) -> Unit = {},
) {
    fun isSelected(date: LocalDate): Boolean {
        val from = start ?: return false
        return date == from || (end != null && !date.isBefore(from) && !date.isAfter(end))
    }
}
