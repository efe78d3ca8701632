package calendar2

import calendarcards.CardAttributes

/** The attributes of a calendar month: its header, its day cells' size and its week cards. */
data class ModuleLevel(
    val monthHeader: EGDSMonthHeaderAttributes = EGDSMonthHeaderAttributes(),
    val dayCellSize: DayCell = DayCell(),
    val cardAttributes: CardAttributes = CardAttributes(monthHeader.weekdays.firstDayOfTheWeek),
) {
    /** The size of a day cell: square, or stretching to the height the month is given. */
    data class DayCell(val ratio: DayCellSize = DayCellSize.Square())
}
