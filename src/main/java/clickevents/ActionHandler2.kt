package clickevents

/**
 * The screen that handles an app click event's card (for example "Home").
 */
data class ActionHandler2(
    val targetScreen: String,
)
