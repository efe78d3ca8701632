/*
 * Holds one localized name value with its lcid, an optional locale and an optional extended value.
 */
package com.ixrezo.bookings.services.gaiaGeo

data class GaiaLocalizedNames(val lcid: Int, val locale: String?, val value: String, val extendedValue: String?)
