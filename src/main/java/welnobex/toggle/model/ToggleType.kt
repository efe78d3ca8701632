package welnobex.toggle.model

/** What a price-tracking toggle action (or its retry) does. */
enum class ToggleType {
    TOGGLE_ON,
    TOGGLE_OFF,
    EMAIL_PUSH_OPT_OUT,
}
