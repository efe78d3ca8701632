package com.ixrezo.bookings.data.sdui.form

/**
 * A validation rule of a server-driven form field, as the SDUI schema sends it.
 */
sealed interface SDUIValidation {
    val errorMessage: String
}
