package validation

/**
 * A validation rule of a form input, with the message shown when the input breaks it.
 */
sealed interface InputValidation {
    val errorMessage: String
}
