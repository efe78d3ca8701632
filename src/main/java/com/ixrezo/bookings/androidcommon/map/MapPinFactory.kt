/*
 * Supplies the icon used for map pins.
 */
package com.ixrezo.bookings.androidcommon.map

import com.google.android.gms.maps.model.BitmapDescriptor

interface MapPinFactory {
    fun create(): BitmapDescriptor
}
