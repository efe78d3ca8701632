/*
 * An InputValidation case of unknown kind, carrying only its error message.
 */
package validation

data class UnknownInputValidation(override val errorMessage: String) : InputValidation
