/*
 * Holds month title settings: centered, visible, year not shown first by default.
 */
package calendar2

data class EGDSCalendarMonthTitleAttributes(
    val alignment: QueryConfig = QueryConfig.CENTER,
    val isVisible: Boolean = true,
    val displayYearFirst: Boolean = false
)
