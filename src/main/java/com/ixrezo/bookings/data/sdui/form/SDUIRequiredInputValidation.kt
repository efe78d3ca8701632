package com.ixrezo.bookings.data.sdui.form

/**
 * The field may not be empty.
 */
data class SDUIRequiredInputValidation(override val errorMessage: String) : SDUIValidation
