/*
 * Checks that the validation adapter maps each server-driven validation type to its matching input
 * validation. Order, limits, patterns and error messages are all kept, and a null list yields an
 * empty list. Every known type appears once, along with an unknown type. A second required
 * validation at the end shows that duplicates are kept, not merged.
 */
package com.ixrezo.bookings.sdui.factory

import com.ixrezo.bookings.data.sdui.form.SDUIMaxLengthInputValidation
import com.ixrezo.bookings.data.sdui.form.SDUIMinLengthInputValidation
import com.ixrezo.bookings.data.sdui.form.SDUIMultiEmailValidation
import com.ixrezo.bookings.data.sdui.form.SDUIRegexInputValidation
import com.ixrezo.bookings.data.sdui.form.SDUIRequiredInputValidation
import com.ixrezo.bookings.data.sdui.form.SDUISingleEmailValidation
import com.ixrezo.bookings.data.sdui.form.SDUIUnknownInputValidation
import org.junit.Assert.assertEquals
import org.junit.Test
import validation.MaxLengthInputValidation
import validation.MinLengthInputValidation
import validation.MultiEmailValidation
import validation.RegexInputValidation
import validation.RequiredInputValidation
import validation.SingleEmailValidation
import validation.UnknownInputValidation

class TripsValidationAdapterImplTest {

    @Test
    fun eachServerValidationBecomesItsInputValidationInOrder() {
        // The eight inputs cover required, max length, min length, regex, single email, multiple
        // email, unknown, and a repeated required.
        val adapted = TripsValidationAdapterImpl().adapt(
            listOf(
                SDUIRequiredInputValidation("required"),
                SDUIMaxLengthInputValidation(20, "too long"),
                SDUIMinLengthInputValidation(2, "too short"),
                SDUIRegexInputValidation("[a-z]+", "letters"),
                SDUISingleEmailValidation("email"),
                SDUIMultiEmailValidation("emails"),
                SDUIUnknownInputValidation("unknown"),
                SDUIRequiredInputValidation("required"),
            )
        )

        // Values pass through unchanged: 20 becomes max, 2 becomes min, and "[a-z]+" stays the
        // regex.
        assertEquals(
            listOf(
                RequiredInputValidation("required"),
                MaxLengthInputValidation(max = 20, errorMessage = "too long"),
                MinLengthInputValidation(min = 2, errorMessage = "too short"),
                RegexInputValidation(regex = "[a-z]+", errorMessage = "letters"),
                SingleEmailValidation("email"),
                MultiEmailValidation("emails"),
                UnknownInputValidation("unknown"),
                RequiredInputValidation("required"),
            ),
            adapted
        )
        // Null input is not an error; the adapter returns an empty list.
        assertEquals(emptyList<Any>(), TripsValidationAdapterImpl().adapt(null))
    }
}
