package ig4

/** The theme of a calendar's day numbers. */
enum class DayNumberTheme {
    DEFAULT,
}
