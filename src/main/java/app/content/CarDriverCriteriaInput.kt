package app.content

/**
 * One criterion about the driver of a car search, such as `age`, with its value as text.
 */
data class CarDriverCriteriaInput(
    val code: String,
    val value: String,
)
