package calendarcards

import androidx.compose.ui.unit.Dp
import java.time.LocalDate

/** One week of a calendar month: its seven day slots (null outside the month) and the gap between them. */
data class WeekCard(val days: List<Day?>, val gap: Dp) {
    /** A day of the month, and whether it can be chosen. */
    data class Day(val date: LocalDate, val enabled: Boolean)
}
