/*
 * An InputValidation case holding a minimum length and its error message.
 */
package validation

data class MinLengthInputValidation(val min: Int, override val errorMessage: String) : InputValidation
