package gh4

import calendar2.WeekDayFormat
import java.time.DayOfWeek
import java.util.Locale

/** The seven weekday labels in the default locale's language, from [firstDayOfTheWeek] on, written as [format] says. */
fun WeekdayLabels(format: WeekDayFormat, firstDayOfTheWeek: DayOfWeek): List<String> =
    (0L until 7L).map { firstDayOfTheWeek.plus(it).getDisplayName(format.textStyle, Locale.getDefault()) }
