package accessibility

/**
 * The texts that a step input's increase and decrease buttons and its value are read out with.
 */
data class StepInputAccessibility(
    val increaseText: String,
    val decreaseText: String,
    val valueText: String,
)
