package impression

/** The component an impression was shown in, with its label. */
data class ImpressionEventProperty(
    val component: String,
    val label: String,
)
