/*
 * Checks that FieldValidator.validateAll walks the schema rules in list order and returns the
 * message of the first rule the input breaks, with the first result field true when a rule fails
 * and (false, null) when every rule passes.
 */
package app.checkout.signal

import mg.ValidationSchema
import og.FieldRule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FieldValidatorTest {

    /**
     * Order matters: the required rule is checked before the five-character maximum.
     */
    private val rules = listOf(
        ValidationSchema.SchemaRule(FieldRule("EGDSRequiredInputValidation", "Enter a name")),
        ValidationSchema.SchemaRule(FieldRule("EGDSMaxLengthInputValidation", "Too long", maxLengthRule = FieldRule.MaxLengthRule(5))),
    )

    @Test
    fun theFirstBrokenRuleGivesTheMessage() {
        val validator = FieldValidator()
        // Whitespace-only input fails the required rule, so its message wins and the length rule's
        // message is not returned.
        assertEquals(FieldValidationResult(true, "Enter a name"), validator.validateAll(rules, "  "))
        // Six characters pass the required rule but exceed the maximum of five.
        assertEquals(FieldValidationResult(true, "Too long"), validator.validateAll(rules, "Anders"))
        // Four characters pass both rules, so there is no message.
        assertEquals(FieldValidationResult(false, null), validator.validateAll(rules, "Anna"))
    }
}
