package com.ixrezo.bookings.sdui.factory

import com.ixrezo.bookings.data.sdui.form.SDUIMaxLengthInputValidation
import com.ixrezo.bookings.data.sdui.form.SDUIMinLengthInputValidation
import com.ixrezo.bookings.data.sdui.form.SDUIMultiEmailValidation
import com.ixrezo.bookings.data.sdui.form.SDUIRegexInputValidation
import com.ixrezo.bookings.data.sdui.form.SDUIRequiredInputValidation
import com.ixrezo.bookings.data.sdui.form.SDUISingleEmailValidation
import com.ixrezo.bookings.data.sdui.form.SDUIUnknownInputValidation
import com.ixrezo.bookings.data.sdui.form.SDUIValidation
import validation.InputValidation
import validation.MaxLengthInputValidation
import validation.MinLengthInputValidation
import validation.MultiEmailValidation
import validation.RegexInputValidation
import validation.RequiredInputValidation
import validation.SingleEmailValidation
import validation.UnknownInputValidation

/**
 * Implementation of TripsValidationAdapter that converts between SDUI and internal validations.
 * Handles various validation types including:
 * - Required field validation
 * - Length validations (min/max)
 * - Email format validation (single and multi)
 * - Regex pattern matching
 */
class TripsValidationAdapterImpl : TripsValidationAdapter {
    /**
     * Adapts a list of SDUI validations to internal validation objects.
     * Each validation type is mapped to its corresponding internal validation class
     * with relevant parameters and error messages.
     *
     * @param validations List of validations from SDUI schema (can be null)
     * @return List of internal validation objects, empty if input is null
     */
    override fun adapt(validations: List<SDUIValidation>?): List<InputValidation> {
        // A null list yields an empty list, so callers need no null check. Order and count are
        // kept: one InputValidation per entry, duplicates included. Unknown validations are not
        // dropped; they map to UnknownInputValidation with their error message. The when is an
        // expression with no else branch, so it compiles only while it covers every SDUIValidation
        // subtype; adding a new subtype needs a branch here.
        return validations?.map { validation ->
            when (validation) {
                is SDUIMaxLengthInputValidation -> MaxLengthInputValidation(
                    max = validation.maxLength,
                    errorMessage = validation.errorMessage,
                )
                is SDUIMinLengthInputValidation -> MinLengthInputValidation(
                    min = validation.minLength,
                    errorMessage = validation.errorMessage,
                )
                is SDUIMultiEmailValidation -> MultiEmailValidation(
                    errorMessage = validation.errorMessage,
                )
                is SDUISingleEmailValidation -> SingleEmailValidation(
                    errorMessage = validation.errorMessage,
                )
                is SDUIRegexInputValidation -> RegexInputValidation(
                    regex = validation.pattern,
                    errorMessage = validation.errorMessage,
                )
                is SDUIRequiredInputValidation -> RequiredInputValidation(
                    errorMessage = validation.errorMessage,
                )
                is SDUIUnknownInputValidation -> UnknownInputValidation(
                    errorMessage = validation.errorMessage,
                )
            }
        } ?: emptyList()
    }
}
