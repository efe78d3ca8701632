/*
 * An InputValidation case holding a maximum length and its error message.
 */
package validation

data class MaxLengthInputValidation(val max: Int, override val errorMessage: String) : InputValidation
