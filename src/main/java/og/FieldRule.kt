package og

/**
 * One input validation rule of a form field, as the server sends it: the rule's GraphQL type name
 * (`EGDSRequiredInputValidation` for a required field), the message shown when the input breaks it,
 * and its constraint (a regex, a maximum or a minimum length), if it has one.
 */
data class FieldRule(
    val typename: String,
    val errorMessage: String?,
    val regexPattern: RegexPattern? = null,
    val maxLengthRule: MaxLengthRule? = null,
    val minLengthRule: MinLengthRule? = null,
) {
    /** The pattern the whole input must match. */
    data class RegexPattern(val pattern: String)

    /** The longest input allowed (inclusive). */
    data class MaxLengthRule(val maxLength: Int)

    /** The shortest input allowed (inclusive). */
    data class MinLengthRule(val minLength: Int)
}
