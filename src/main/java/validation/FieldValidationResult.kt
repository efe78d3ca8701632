package validation

/** The server's check of a field's value: whether it holds, and the message shown when it does not. */
data class FieldValidationResult(val fieldId: String, val isValid: Boolean, val message: String?)
