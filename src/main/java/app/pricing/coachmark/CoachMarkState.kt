package app.pricing.coachmark

/**
 * Coach mark data class - single source of truth for all coach mark state.
 *
 * Contains all the state needed to display and manage a coach mark, including
 * visibility, position, and callbacks.
 */
internal data class CoachMarkState(
    val showCoachMark: Boolean,
    val shouldAutoDismiss: Boolean,
    val coachMarkYPosition: Int,
    val updateYPosition: (Int) -> Unit,
    val dismiss: () -> Unit
) {
    /**
     * Uses the name AnimatedPricingCoachMarkState rather than the class name, and prints both
     * callbacks alongside the data fields.
     */
    override fun toString(): String =
        "AnimatedPricingCoachMarkState(showCoachMark=$showCoachMark, shouldAutoDismiss=$shouldAutoDismiss, " +
            "coachMarkYPosition=$coachMarkYPosition, updateYPosition=$updateYPosition, dismiss=$dismiss)"
}
