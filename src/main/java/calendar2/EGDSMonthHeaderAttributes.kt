/*
 * Combines month title and weekday row settings, each starting from its own defaults.
 */
package calendar2

data class EGDSMonthHeaderAttributes(
    val monthTitle: EGDSCalendarMonthTitleAttributes = EGDSCalendarMonthTitleAttributes(),
    val weekdays: EGDSCalendarWeekdaysAttributes = EGDSCalendarWeekdaysAttributes()
)
