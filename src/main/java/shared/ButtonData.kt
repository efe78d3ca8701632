package shared

/** A button as a model gives it: its text and, when given, what screen readers say instead. */
data class ButtonData(
    val text: String,
    val accessibility: String? = null,
)
