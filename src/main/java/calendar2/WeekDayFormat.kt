package calendar2

import java.time.format.TextStyle

/** How the weekday labels of a calendar are written: one letter, short ("Mon") or full ("Monday"). */
enum class WeekDayFormat(val textStyle: TextStyle) {
    NARROW(TextStyle.NARROW),
    SHORT(TextStyle.SHORT),
    FULL(TextStyle.FULL),
}
