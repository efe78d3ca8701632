package lf3

/**
 * The state of a timeline window that its label shows: the window now running, one already over,
 * or one still to come.
 */
enum class TimelineWindowState {
    ACTIVE,
    PAST,
    FUTURE,
}
