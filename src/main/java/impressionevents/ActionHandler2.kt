package impressionevents

/**
 * The screen that handles an app impression event's card (for example "Home").
 */
data class ActionHandler2(
    val targetScreen: String,
)
