package com.ixrezo.bookings.data.sdui.form

/**
 * The field holds at least minLength characters.
 */
data class SDUIMinLengthInputValidation(val minLength: Int, override val errorMessage: String) : SDUIValidation
