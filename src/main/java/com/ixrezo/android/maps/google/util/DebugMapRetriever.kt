/*
 * Callback hooks for the stages of map loading, each with an empty default so implementers
 * override only what they need.
 */
package com.ixrezo.android.maps.google.util

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.MapCapabilities

interface DebugMapRetriever {

    fun mapLoaded(isLoaded: Boolean) {}

    fun mapViewLoaded(mapView: MapView) {}

    fun mapCapabilitiesRetrieved(mapCapabilities: MapCapabilities?) {}

    fun googleMapLoaded(googleMap: GoogleMap) {}
}
