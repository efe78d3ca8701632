package ig4

/** How a calendar day stands in the selection: not chosen, a range's end (or the one day), or inside a range. */
enum class DaySelection {
    UNSELECTED,
    SELECTED,
    MID_RANGE,
}
