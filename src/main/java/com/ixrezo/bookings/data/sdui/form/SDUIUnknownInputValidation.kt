package com.ixrezo.bookings.data.sdui.form

/**
 * A validation type that this app does not know.
 */
data class SDUIUnknownInputValidation(override val errorMessage: String) : SDUIValidation
