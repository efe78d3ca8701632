/*
 * Defines the contract between a map view and its logic. The view fills in the function properties
 * so the logic can drive the map, and subjects carry events in both directions.
 */
package com.ixrezo.bookings.androidcommon.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import io.reactivex.rxjava3.subjects.PublishSubject

interface InteractiveMapViewModel {
    fun configureMap(googleMap: GoogleMap)

    /**
     * Assigned by the view; returns null when no map is ready.
     */
    var addAndGetMarker: (MarkerOptions) -> Marker?
    var createMarkerOptions: (LatLng, BitmapDescriptor) -> MarkerOptions
    var animateCamera: (LatLng, Float) -> Unit
    var moveCamera: (LatLng, Float) -> Unit
    var mapInvisibilityCompletion: () -> Unit
    /**
     * Mutes cameraMovedSubject until the camera next goes idle.
     */
    var suppressCameraMovedBroadcastUntilMapIdle: () -> Unit
    var currentMapZoomLevel: () -> Float
    /**
     * The view clears the map on each emission.
     */
    val clearMapSubject: PublishSubject<Unit>
    /**
     * Returns null until the map is ready.
     */
    var currentCameraPosition: () -> LatLng?
    var currentCameraBounds: () -> LatLngBounds?
    val cameraMovedSubject: PublishSubject<LatLng>
    /**
     * The view feeds this with the tapped position of each map click.
     */
    val mapClickedSubject: PublishSubject<LatLng>
    val mapReadySubject: PublishSubject<Unit>
    /**
     * Called by the view on each marker click after the click is consumed.
     */
    var onMarkerClickCompletion: (Marker) -> Unit
    val markerSelectedSubject: PublishSubject<Marker>
    val markerDeselectedSubject: PublishSubject<Marker>
    var zoomToBounds: (LatLngBounds?) -> Unit
}
