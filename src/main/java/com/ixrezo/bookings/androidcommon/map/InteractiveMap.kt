/*
 * Hosts a full map view and bridges it to an InteractiveMapViewModel. Assigning vm installs
 * lambdas on the view model that drive the camera, markers and map queries, and subscribes to its
 * clear signal. Map events (ready, click, camera move, marker click) flow the other way, into the
 * view model's subjects. init inflates the layout and requests the map; onMapReady stores it, lets
 * the view model configure it and registers this view as listener, so vm must be assigned before
 * the map becomes ready. The view model can mute camera-move broadcasts until the camera next goes
 * idle.
 */
package com.ixrezo.bookings.androidcommon.map

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.ixrezo.bookings.androidcommon.R
import com.ixrezo.util.notNullAndObservable
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class InteractiveMap(context: Context, attr: AttributeSet?) : MapView(context, attr), OnMapReadyCallback, GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMapClickListener,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnCameraMoveListener {

    companion object {
        const val DEFAULT_ZOOM_LEVEL = 14f
        /**
         * Pixels of padding kept between the bounds and the map edges in zoomToBounds.
         */
        private const val PADDING = 4
    }

    /**
     * The view model's suppress callback clears this and onCameraIdle sets it again, so camera
     * moves in between are not broadcast.
     */
    private var enableCameraMoveCallback = true
    internal var googleMap: GoogleMap? = null

    /**
     * Each assignment points the new view model's callbacks at this view and adds a subscription
     * that clears the map on each emission.
     */
    var vm: InteractiveMapViewModel by notNullAndObservable { viewModel ->
        viewModel.suppressCameraMovedBroadcastUntilMapIdle = { enableCameraMoveCallback = false }
        viewModel.mapInvisibilityCompletion = { visibility = View.INVISIBLE }
        viewModel.animateCamera = { position, zoomLevel -> animateCamera(position, zoomLevel) }
        viewModel.moveCamera = { position, zoomLevel -> moveCamera(position, zoomLevel) }
        viewModel.createMarkerOptions = { latLng, bitmapDescriptor -> createMarkerOptions(latLng, bitmapDescriptor) }
        viewModel.addAndGetMarker = { markerOptions -> addAndGetMarker(markerOptions) }
        // Falls back to DEFAULT_ZOOM_LEVEL (14) while no map is ready.
        viewModel.currentMapZoomLevel = { googleMap?.cameraPosition?.zoom ?: DEFAULT_ZOOM_LEVEL }
        viewModel.clearMapSubject.subscribe { googleMap?.clear() }
        // This query and the bounds query below both return null until the map is ready.
        viewModel.currentCameraPosition = { googleMap?.cameraPosition?.target }
        viewModel.currentCameraBounds = { googleMap?.projection?.visibleRegion?.latLngBounds }
        viewModel.zoomToBounds = { bounds -> zoomToBounds(bounds) }
    }

    init {
        View.inflate(context, R.layout.itin_generic_map_view, this)
        getMapAsync(this)
    }

    internal fun animateCamera(position: LatLng, zoomLevel: Float) {
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(position, zoomLevel)
        googleMap?.animateCamera(cameraUpdate)
    }

    internal fun moveCamera(position: LatLng, zoomLevel: Float) {
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(position, zoomLevel)
        googleMap?.moveCamera(cameraUpdate)
    }

    /**
     * bounds must be non-null, because the !! throws otherwise. The animation fits the bounds with
     * PADDING pixels on each side.
     */
    internal fun zoomToBounds(bounds: LatLngBounds?) {
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds!!, PADDING)
        googleMap?.animateCamera(cameraUpdate)
    }

    fun createMarkerOptions(latLng: LatLng, bitmapDescriptor: BitmapDescriptor): MarkerOptions {
        val markerOptions = MarkerOptions()
        markerOptions.position(latLng)
        markerOptions.icon(bitmapDescriptor)
        return markerOptions
    }

    /**
     * Returns null, and adds no marker, when the map is not ready.
     */
    fun addAndGetMarker(markerOptions: MarkerOptions): Marker? {
        return googleMap?.addMarker(markerOptions)
    }

    override fun onCameraIdle() {
        enableCameraMoveCallback = true
    }

    /**
     * Emits the camera target on each move unless muted. For example, suppressing and then calling
     * animateCamera emits nothing until onCameraIdle re-enables broadcasts.
     */
    override fun onCameraMove() {
        googleMap?.let { map ->
            if (enableCameraMoveCallback) {
                vm.cameraMovedSubject.onNext(map.cameraPosition.target)
            }
        }
    }

    override fun onMapClick(latLng: LatLng) {
        vm.mapClickedSubject.onNext(latLng)
    }

    /**
     * The four listeners are set after configureMap, so any of them set there are replaced by this
     * view.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        vm.configureMap(googleMap)
        vm.mapReadySubject.onNext(Unit)
        googleMap.setOnCameraIdleListener(this)
        googleMap.setOnMapClickListener(this)
        googleMap.setOnMarkerClickListener(this)
        googleMap.setOnCameraMoveListener(this)
    }

    /**
     * Returning true consumes the click, so the map's default marker handling (centering the
     * camera, opening the info window) does not run.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        vm.onMarkerClickCompletion(marker)
        return true
    }
}
