package events

/** The signal that a checkout module, named [name], asks to be brought into view. */
data class ErrorRenderers(val name: String)
