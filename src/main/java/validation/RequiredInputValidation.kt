/*
 * An InputValidation case for a required input, carrying only its message.
 */
package validation

data class RequiredInputValidation(override val errorMessage: String) : InputValidation
