package banner

/** A banner's button: its [label] and the [action] a tap runs. */
data class ActionLabel(val label: String, val action: () -> Unit)
