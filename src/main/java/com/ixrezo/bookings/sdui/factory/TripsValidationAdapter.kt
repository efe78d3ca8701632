package com.ixrezo.bookings.sdui.factory

import com.ixrezo.bookings.data.sdui.form.SDUIValidation
import validation.InputValidation

/**
 * Adapter interface for converting SDUI validation objects to internal validation models.
 * Maps between SDUI form validation types and their local counterparts.
 */
interface TripsValidationAdapter {
    /**
     * Converts a list of SDUI form validations to internal validation models.
     * @param validations List of validations from the SDUI schema
     * @return List of internal validation objects
     */
    fun adapt(validations: List<SDUIValidation>?): List<InputValidation>
}
