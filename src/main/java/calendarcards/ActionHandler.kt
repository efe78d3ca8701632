package calendarcards

import androidx.compose.ui.unit.Dp
import java.time.LocalDate
import java.time.YearMonth

/** Builds the week cards of a calendar month. */
object ActionHandler {
    /**
     * The weeks of [month], each from the attributes' first weekday on, with slots outside the month
     * left empty; a day can be chosen when it is among [days].
     */
    fun cards(month: YearMonth, attributes: CardAttributes, days: List<LocalDate>, gapBetweenWeekDays: Dp): List<WeekCard> {
        val enabled = days.toSet()
        val first = month.atDay(1)
        val lead = (first.dayOfWeek.value - attributes.firstDayOfTheWeek.value + 7) % 7
        val slots: List<WeekCard.Day?> = List(lead) { null } +
            (1..month.lengthOfMonth()).map { month.atDay(it).let { date -> WeekCard.Day(date, date in enabled) } }
        return slots.chunked(7).map { week -> WeekCard(week + List(7 - week.size) { null }, gapBetweenWeekDays) }
    }
}
