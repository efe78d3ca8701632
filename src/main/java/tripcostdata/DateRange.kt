package tripcostdata

import java.time.LocalDate

/** A trip's dates, from [start] to [end]. */
data class DateRange(val start: LocalDate, val end: LocalDate)
