/*
 * Checks how the map view wires itself into the view model it is given. Assigning vm hands the
 * view model the map's own callbacks, as the zoom and invisibility calls show. Later, onMapReady
 * configures the view model with the map and emits on its ready subject. A view model written for
 * the screen records every configure call. A GoogleMap is built over a reflective proxy delegate,
 * so no real map service is needed. Calls made before the map is ready fall back to defaults.
 */
package com.ixrezo.bookings.androidcommon.map

import android.view.View
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import io.reactivex.rxjava3.subjects.PublishSubject
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InteractiveMapTest {

    /** The view model half that a screen gives the map; it records the map it is configured with. */
    private class ScreenViewModel : InteractiveMapViewModel {
        /**
         * Every map passed to configureMap, in order; the test expects exactly one.
         */
        val configured = mutableListOf<GoogleMap>()
        override fun configureMap(googleMap: GoogleMap) { configured += googleMap }
        override var addAndGetMarker: (MarkerOptions) -> Marker? = { null }
        override var createMarkerOptions: (LatLng, BitmapDescriptor) -> MarkerOptions = { _, _ -> MarkerOptions() }
        override var animateCamera: (LatLng, Float) -> Unit = { _, _ -> }
        override var moveCamera: (LatLng, Float) -> Unit = { _, _ -> }
        override var mapInvisibilityCompletion: () -> Unit = {}
        override var suppressCameraMovedBroadcastUntilMapIdle: () -> Unit = {}
        override var currentMapZoomLevel: () -> Float = { 0f }
        override val clearMapSubject = PublishSubject.create<Unit>()
        override var currentCameraPosition: () -> LatLng? = { null }
        override var currentCameraBounds: () -> LatLngBounds? = { null }
        override val cameraMovedSubject = PublishSubject.create<LatLng>()
        override val mapClickedSubject = PublishSubject.create<LatLng>()
        override val mapReadySubject = PublishSubject.create<Unit>()
        override var onMarkerClickCompletion: (Marker) -> Unit = {}
        override val markerSelectedSubject = PublishSubject.create<Marker>()
        override val markerDeselectedSubject = PublishSubject.create<Marker>()
        override var zoomToBounds: (LatLngBounds?) -> Unit = {}
    }

    @Test
    fun theMapHandsItsViewModelItsCallsAndConfiguresItOnceReady() {
        val map = InteractiveMap(RuntimeEnvironment.getApplication(), null)
        val vm = ScreenViewModel()
        map.vm = vm

        // Before the map is ready: the default zoom, no position, no marker.
        assertEquals(InteractiveMap.DEFAULT_ZOOM_LEVEL, vm.currentMapZoomLevel())
        assertNull(vm.currentCameraPosition())
        // BitmapDescriptor wraps an arbitrary object through ObjectWrapper, because the options
        // only need to carry the position.
        val options = vm.createMarkerOptions(LatLng(1.0, 2.0), BitmapDescriptor(ObjectWrapper.wrap(Any())))
        assertEquals(LatLng(1.0, 2.0), options.position)
        // With no GoogleMap yet, adding a marker yields null.
        assertNull(vm.addAndGetMarker(options))
        vm.mapInvisibilityCompletion()
        assertEquals(View.INVISIBLE, map.visibility)

        // The proxy answers every delegate call with null, except methods returning a primitive
        // float, which get 0f because null cannot be unboxed there.
        val delegate = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IGoogleMapDelegate::class.java)) { _, method, _ ->
            if (method.returnType == java.lang.Float.TYPE) 0f else null
        } as IGoogleMapDelegate
        val googleMap = GoogleMap(delegate)
        // The test observers are attached before onMapReady and onMapClick, because publish
        // subjects do not replay to later subscribers.
        val ready = vm.mapReadySubject.test()
        val clicks = vm.mapClickedSubject.test()
        map.onMapReady(googleMap)
        map.onMapClick(LatLng(3.0, 4.0))

        // onMapReady configured the view model exactly once, and with this same map.
        assertSame(googleMap, vm.configured.single())
        ready.assertValueCount(1)
        clicks.assertValue(LatLng(3.0, 4.0))
    }
}
