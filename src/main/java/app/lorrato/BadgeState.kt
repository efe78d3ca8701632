package app.lorrato

/**
 * The state of the badge that opens the LorraTo sheet: shown, or hidden once the sheet is closed.
 */
enum class BadgeState {
    BadgeShown,
    BadgeHidden,
}
