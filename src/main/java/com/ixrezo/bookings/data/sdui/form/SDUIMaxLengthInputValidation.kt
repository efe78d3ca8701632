package com.ixrezo.bookings.data.sdui.form

/**
 * The field holds at most maxLength characters.
 */
data class SDUIMaxLengthInputValidation(val maxLength: Int, override val errorMessage: String) : SDUIValidation
