package app.checkout.signal

/**
 * The outcome of validating a field against its rules: invalid with the first failing rule's
 * message, or valid with no message.
 */
data class FieldValidationResult(val isInvalid: Boolean, val errorMessage: String?)
