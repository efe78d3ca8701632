/*
 * An InputValidation case holding a regex pattern string and its error message.
 */
package validation

data class RegexInputValidation(val regex: String, override val errorMessage: String) : InputValidation
