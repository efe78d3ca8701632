package interaction

/** The component an interaction was taken on, with its label (none when the event has no label). */
data class EventProperty(
    val component: String,
    val label: String?,
)
