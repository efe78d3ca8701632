package actionevents

/**
 * The screen that handles an app action event's card (for example "Home").
 */
data class ActionHandler2(
    val targetScreen: String,
)
