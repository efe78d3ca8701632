package calendar2

import java.time.LocalDate

/** The dates a calendar offers for choosing; the others are shown but disabled. */
class CalendarDates(private val dates: List<LocalDate>) {
    fun days(): List<LocalDate> = dates
}
