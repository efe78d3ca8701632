package checkout.messagemodule

/**
 * What happened to a message of a message module: it was shown, its link or its button was chosen
 * (with the link's or button's text).
 */
sealed interface ModuleEvent {
    val messageId: String

    data class Presented(override val messageId: String) : ModuleEvent

    data class LinkSelected(override val messageId: String, val text: String) : ModuleEvent

    data class ButtonSelected(override val messageId: String, val text: String) : ModuleEvent
}
