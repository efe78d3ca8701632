package messagetext

/** The message as sent: without the blank space at its start and end. */
fun sanitizeMessage(message: String): String = message.trim()
