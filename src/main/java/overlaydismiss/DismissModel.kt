package overlaydismiss

/** The overlay that a dismissal event is about, by its [name]. */
data class DismissModel(val name: String)
