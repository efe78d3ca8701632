package com.ixrezo.bookings.data.sdui.form

/**
 * The field holds one or more e-mail addresses.
 */
data class SDUIMultiEmailValidation(override val errorMessage: String) : SDUIValidation
