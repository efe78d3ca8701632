package app.checkout.signal

import mg.ValidationSchema
import og.FieldRule

internal class FieldValidator {

    /**
     * Validates a field based on a single validation rule
     * @param rule The validation rule containing constraints and error message
     * @param input The input string to be validated
     * @return the rule's error message if the input violates the rule, or null otherwise
     */
    fun validateRule(
        rule: FieldRule, input: String
    ): String? {
        val message = rule.typename
        val errorMessage = rule.errorMessage
        // Only the first matching branch runs, in this order: required, regex, max length, min
        // length. A rule that has both a regex and a max length is checked only against the regex.
        return when {
            message == "EGDSRequiredInputValidation" ->
                if (isNotBlank(input)) null else errorMessage

            rule.regexPattern != null ->
                if (matchesRegex(
                        rule.regexPattern?.pattern ?: "", input
                    )
                ) null else errorMessage

            rule.maxLengthRule != null ->
                if (rule.maxLengthRule?.let {
                        // The limit is inclusive: a maxLength of 5 accepts a 5-character input.
                        isWithinMaxLength(
                            it.maxLength,
                            input
                        )
                    } ?: false
                ) null else errorMessage

            // A rule with no recognised constraint always passes.
            rule.minLengthRule == null -> null // no other rule is defined...

            else ->
                if (rule.minLengthRule?.let {
                        // The limit is inclusive: a minLength of 3 accepts "abc".
                        isAboveMinLength(
                            it.minLength,
                            input
                        )
                    } ?: false
                ) null else errorMessage
        }
    }

    /** Checks if the input length is within the maximum allowed length */
    fun isWithinMaxLength(
        maxLength: Int,
        input: String
    ) = input.length <= maxLength

    /** Checks if the input length is above the minimum required length */
    fun isAboveMinLength(minLength: Int, input: String) = input.length >= minLength

    /** Checks if the input matches a regex pattern */
    fun matchesRegex(regexString: String, input: String) = Regex(regexString).matches(input)

    /** Checks if the input is not blank (not empty and not contains only whitespace) */
    fun isNotBlank(input: String) = input.isNotBlank()

    /**
     * Validates a field against multiple validation rules
     * @param rules List of validation rules to check
     * @param input The input string to be validated
     * @return FieldValidationResult with the first error found, or a valid result without message if all validations pass
     */
    fun validateAll(rules: List<ValidationSchema.SchemaRule>, input: String): FieldValidationResult {
        // An empty rule list counts as valid.
        if (rules.isEmpty()) return FieldValidationResult(isInvalid = false, errorMessage = null)

        // Stops at the first failing rule, so list order decides which message is shown.
        for (rule in rules) {
            val errorMessage = validateRule(rule.fieldRule, input)
            if (errorMessage != null) {
                return FieldValidationResult(isInvalid = true, errorMessage = errorMessage)
            }
        }
        return FieldValidationResult(isInvalid = false, errorMessage = null)
    }
}
