package yh4

import java.time.LocalDate

/** The state of a calendar: the dates chosen in it. */
class CalendarState(private val selection: Selection) {

    fun getSelection(): Selection = selection

    /** The chosen dates in order: one, or a range's from first to last. */
    data class Selection(val dates: List<LocalDate>)
}
