/*
 * An InputValidation case for a single email, carrying only its message.
 */
package validation

data class SingleEmailValidation(override val errorMessage: String) : InputValidation
