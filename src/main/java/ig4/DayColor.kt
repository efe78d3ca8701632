package ig4

/** The colour of a calendar day's number: the default, or greyed for a day that can't be chosen. */
enum class DayColor {
    DEFAULT,
    IS_PAST,
}
