package com.ixrezo.bookings.sdui.factory

import com.ixrezo.bookings.data.sdui.trips.SDUITripsValidatedInput
import itemmodel.ItemModel

/**
 * Factory interface for creating form input field view models from SDUI validated input models.
 * Handles different input types including text fields and text areas.
 */
interface TripsValidatedInputFactory {
    /**
     * Creates an item model for the validated input based on its input type.
     * @param validatedInput The SDUI model containing input configuration and validations
     * @return The item model representing the input field appropriate for the input type
     */
    fun create(validatedInput: SDUITripsValidatedInput): ItemModel<*>
}
