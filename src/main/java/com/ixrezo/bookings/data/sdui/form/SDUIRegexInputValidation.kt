package com.ixrezo.bookings.data.sdui.form

/**
 * The field matches pattern.
 */
data class SDUIRegexInputValidation(val pattern: String, override val errorMessage: String) : SDUIValidation
