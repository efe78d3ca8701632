package app.checkout.signal

/**
 * Sent by a module (its name as the topic) when the booking in progress is dismissed: the booking
 * form hides its loader and takes clicks on the book button again.
 */
class DismissSignal(
    val moduleName: String,
) : TopicPayloadSignal(moduleName, null)
