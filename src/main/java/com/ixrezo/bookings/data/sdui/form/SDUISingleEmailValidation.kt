package com.ixrezo.bookings.data.sdui.form

/**
 * The field holds one e-mail address.
 */
data class SDUISingleEmailValidation(override val errorMessage: String) : SDUIValidation
