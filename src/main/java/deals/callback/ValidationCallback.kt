/*
 * Carries whether to show a validation error, its message and type.
 */
package deals.callback

import app.content.ValidationType

data class ValidationCallback(
    val showValidationError: Boolean = false,
    val errorMessage: String? = "",
    val validationType: ValidationType? = null
)
