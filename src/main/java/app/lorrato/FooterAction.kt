package app.lorrato

import buttons.ButtonType

/**
 * One of the footer's buttons: its text, kind, whether it takes taps, and the action that a tap
 * reports.
 */
data class FooterAction(
    val text: String,
    val type: ButtonType,
    val enabled: Boolean,
    val action: BadgeState,
)
