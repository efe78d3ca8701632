/*
 * Shows one location marker on an embedded map view and reports taps on it through
 * mapClickedSubject. A subclass calls inflateAndInitialize, which inflates the layout and asks the
 * map view for its GoogleMap asynchronously. onMapReady then styles the map, sets the toolbar from
 * showMiniMapToolBar and places any location queued earlier. setLocation draws at once when the
 * map is ready and otherwise stores the point, keeping only the latest. reset wipes markers and
 * tiles but keeps the map reference.
 */
package com.ixrezo.bookings.androidcommon.map

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.ixrezo.bookings.androidcommon.R
import com.ixrezo.bookings.utils.VectorBitmapDescriptorFactory
import com.ixrezo.bookings.utils.bindView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions

import io.reactivex.rxjava3.subjects.PublishSubject

abstract class BaseMapLiteWidget(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), OnMapReadyCallback {

    private val liteMapView by bindView<MapView>(R.id.lite_map_view)
    /**
     * Null until onMapReady. Every use goes through ?., so calls made before then do nothing.
     */
    private var googleMap: GoogleMap? = null
    abstract fun showMiniMapToolBar() : Boolean
    val mapClickedSubject = PublishSubject.create<Unit>()
    /**
     * Holds a location set before the map was ready. Each such call overwrites it, and onMapReady
     * clears it after use.
     */
    private var queuedLatLng: LatLng? = null

    fun inflateAndInitialize() {
        View.inflate(context, R.layout.widget_map_lite, this)
        if (!isRoboUnitTest()) {
            // Skipped under Robolectric, detected by a build fingerprint equal to "robolectric";
            // getMapAsync below still runs.
            liteMapView.onCreate(null)
        }
        liteMapView.getMapAsync(this)
    }

    private fun placeMarker(latLng: LatLng) {
        googleMap?.apply {
            moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, getZoomLevel()))
            drawMarker(this, latLng)
            // normal map type
            setMapType(1)
            // Each placement replaces the previous listener, so one tap emits one Unit no matter
            // how often setLocation ran.
            setOnMapClickListener {
                mapClickedSubject.onNext(Unit)
            }
        }
    }

    abstract fun getZoomLevel(): Float

    /**
     * Subclasses may override this to draw a different marker. The default puts the vector
     * map_marker icon at the given position.
     */
    open fun drawMarker(googleMap: GoogleMap, latLong: LatLng) {
        googleMap.addMarker(MarkerOptions()
                .icon(VectorBitmapDescriptorFactory.fromVectorResource(context, com.ixrezo.android.design.R.drawable.map_marker))
                .position(latLong))
    }

    override fun onMapReady(map: GoogleMap) {
        MapsInitializer.initialize(context.applicationContext)
       
        this.googleMap = map
        this.googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, com.ixrezo.android.design.R.raw.map_style))

        googleMap?.uiSettings?.setMapToolbarEnabled(showMiniMapToolBar())
        // Draws the location queued by setLocation; if none was set, nothing is drawn.
        queuedLatLng?.let { latLng ->
            placeMarker(latLng)

        }
        queuedLatLng = null
    }

    /**
     * Example: if this is called with A and then B before the map is ready, only B is queued and
     * drawn by onMapReady.
     */
    fun setLocation(latLong: LatLng) {
        if (googleMap == null) {
            queuedLatLng = latLong
            return
        } else {
            placeMarker(latLong)
        }
    }

    private fun isRoboUnitTest(): Boolean {
        return "robolectric" == Build.FINGERPRINT
    }

    /**
     * queuedLatLng is not cleared here, so a location set before the map was ready is still drawn
     * when onMapReady runs.
     */
    fun reset() {
        googleMap?.apply {
            clear()
            // no map tiles
            setMapType(0)
        }
    }

}
