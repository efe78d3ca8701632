package app.content

/** The payload of a URN signal: the URN of what happened (a financial adjustment applied, say). */
data class UrnSignalPayload(val urn: String)
