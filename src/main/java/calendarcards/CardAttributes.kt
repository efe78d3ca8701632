package calendarcards

import java.time.DayOfWeek

/** How a month's week cards are laid out: the day each week starts on. */
data class CardAttributes(val firstDayOfTheWeek: DayOfWeek = DayOfWeek.MONDAY)
