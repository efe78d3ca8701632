/*
 * Holds the coordinate list for a Gaia position.
 */
package com.ixrezo.bookings.services.gaiaGeo

data class GaiaPosition(val coordinates: List<Double>) {
}
