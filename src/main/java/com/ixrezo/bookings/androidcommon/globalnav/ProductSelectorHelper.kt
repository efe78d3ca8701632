/*
 * Chooses an icon for each b33_2 product type, either as a string token or as a drawable resource
 * id. Both mappings list the same six types and fall back to the stays icon for anything else.
 * overrideIconTokenIfShould applies the string override only when the build flavor equals the
 * value checked by isExpedia, and otherwise returns the caller's token unchanged.
 */
package com.ixrezo.bookings.androidcommon.globalnav

import com.ixrezo.bookings.androidcommon.R
import com.ixrezo.bookings.platformfeatures.buildconfig.BuildConfigProvider

import xb0.b33_2

class ProductSelectorHelper(private val buildConfigProvider: BuildConfigProvider) {

    /**
     * A getter, so the flavor is read from buildConfigProvider on every access rather than once.
     */
    private val isExpedia: Boolean
        get() = buildConfigProvider.flavor == "expedia"

    /**
     * UNKNOWN__ is not listed here but still ends up at the stays token through else.
     */
    fun overrideIconToken(type: b33_2) = when (type) {
        b33_2.FLIGHTS -> "ic_lob_light_flights"
        b33_2.LODGING -> "ic_lob_light_stays"
        b33_2.PACKAGES -> "ic_lob_light_packages_lobs"
        b33_2.CRUISES -> "ic_lob_light_cruises"
        b33_2.CARS -> "ic_lob_light_cars"
        b33_2.ACTIVITIES -> "ic_lob_light_things_to_do"
        else -> "ic_lob_light_stays"
    }

    fun overrideIconTokenIfShould(token: String, type: b33_2): String {
        return if (isExpedia) {
            overrideIconToken(type)
        } else {
            token
        }
    }

    /**
     * Mirrors overrideIconToken: same types, same fallback, and each drawable named like its
     * string token, so a change to one mapping needs the same change in the other.
     */
    fun overrideIntIconToken(type: b33_2): Int {
        return when (type) {
            b33_2.FLIGHTS -> R.drawable.ic_lob_light_flights
            b33_2.LODGING -> R.drawable.ic_lob_light_stays
            b33_2.PACKAGES -> R.drawable.ic_lob_light_packages_lobs
            b33_2.CRUISES -> R.drawable.ic_lob_light_cruises
            b33_2.CARS -> R.drawable.ic_lob_light_cars
            b33_2.ACTIVITIES -> R.drawable.ic_lob_light_things_to_do
            else -> R.drawable.ic_lob_light_stays
        }
    }
}
