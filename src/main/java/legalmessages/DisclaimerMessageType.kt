package legalmessages

/**
 * The legal disclaimer messages a message board can hold, each under the [id] its module config
 * names it by ("messageId").
 */
enum class DisclaimerMessageType(val id: String) {
    BOOK("BOOK"),
    PAYMENT("PAYMENT"),
}
