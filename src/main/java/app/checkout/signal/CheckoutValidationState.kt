package app.checkout.signal

/**
 * Data class that represents the complete validation state in the Checkout.
 *
 * @param totalErrorCount The total number of validation errors across all modules
 * @param moduleErrors List of module validation states
 */
data class CheckoutValidationState(
    val totalErrorCount: Int,
    val moduleErrors: List<ModuleValidationState>,
    val withScroll: Boolean = true
) {
    companion object {
        /**
         * No errors at all, with withScroll left at its default of true.
         */
        val EMPTY = CheckoutValidationState(0, emptyList())
    }
}
