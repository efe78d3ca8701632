/*
 * An InputValidation case for multiple emails, carrying only its error message.
 */
package validation

data class MultiEmailValidation(override val errorMessage: String) : InputValidation
