/*
 * Connects a map view to the EGMapProvider contract: presenter events arrive through handleEvent
 * and become calls on the map object received in onMapReady, while camera, click, info-window and
 * load callbacks from that map return as EGMapAction values through actionHandler. The map field
 * stays null until onMapReady, and each map call is a safe call, so calls made before then have no
 * effect on the map; only an initial camera state is stored and applied once the map arrives. Four
 * hash maps link EGMarker ids to drawn markers and circles and back, and adding, removing,
 * updating, clearing and popup handling keep them in step. The host drives the lifecycle: onCreate
 * requests the map, and onDestroy detaches listeners and drops references.
 */
package com.ixrezo.android.maps.google

import android.Manifest
import android.annotation.SuppressLint
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.view.View
import com.ixrezo.android.maps.api.Bounds
import com.ixrezo.android.maps.api.BoundsExhaustive
import com.ixrezo.android.maps.api.EGCameraState
import com.ixrezo.android.maps.api.EGLatLng
import com.ixrezo.android.maps.api.EGMapLogger
import com.ixrezo.android.maps.api.EGMarker
import com.ixrezo.android.maps.api.orNullIsland
import com.ixrezo.android.maps.clustering.animation.GoogleMapMarkerAnimator
import com.ixrezo.android.maps.clustering.animation.GoogleMapMarkerAnimatorDelegate
import com.ixrezo.android.maps.common.ActionHandler
import com.ixrezo.android.maps.common.EGMapProvider
import com.ixrezo.android.maps.common.convertToPx
import com.ixrezo.android.maps.extensions.gestures.EGMapGesture
import com.ixrezo.android.maps.google.util.toCameraMoveReason
import com.ixrezo.android.maps.google.util.toEGLatLng
import com.ixrezo.android.maps.google.util.toLatLng
import com.ixrezo.android.maps.logger.mapProviderClearFeatureData
import com.ixrezo.android.maps.logger.mapProviderOnCreate
import com.ixrezo.android.maps.logger.mapProviderOnDestroy
import com.ixrezo.android.maps.logger.mapProviderOnPause
import com.ixrezo.android.maps.logger.mapProviderOnReady
import com.ixrezo.android.maps.logger.mapProviderOnResume
import com.ixrezo.android.maps.logger.mapProviderOnStart
import com.ixrezo.android.maps.logger.mapProviderOnStop
import com.ixrezo.android.maps.logger.mapProviderLoaded
import com.ixrezo.android.maps.logger.googleMapLocationDisabled
import com.ixrezo.android.maps.logger.googleMapRequestNewRender
import com.ixrezo.android.maps.presenter.EGMapAction
import com.ixrezo.android.maps.presenter.EGMapEvent
import com.ixrezo.android.maps.presenter.RouteEvent
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import k3.a_2
import rt4.b_2
import rt4.c_2
import rt4.f_2
import rt4.g_2
import tt4.d_2
import tt4.h_2

/**
 * The mapId is passed into the options the MapView is built with, and the init block registers the
 * view for component callbacks, so onTrimMemory reports reach it while it is attached.
 */
@SuppressLint("ViewConstructor")
class EGGoogleMapView(
    context: Context,
    mapId: String,
) : MapView(
    context,
    GoogleMapOptions().E2(mapId),
), EGMapProvider<EGMapEvent>, g_2, c_2.b_2, c_2.j_2,
    GoogleMapMarkerAnimatorDelegate, c_2.n_2, ComponentCallbacks2 {

    /**
     * Set by onMapReady or setMap and cleared in onDestroy; while it is null, every map call in
     * this class is skipped.
     */
    private var map: c_2? = null
    /**
     * Held until a map exists; moveCameraToInitialState consumes it and resets it to null, so each
     * stored state is applied at most once.
     */
    private var initialCameraState: EGCameraState? = null
    override var actionHandler: ActionHandler<EGMapAction>? = null
    private val egMarkerToMarker: HashMap<String, h_2> = hashMapOf()
    private val egMarkerToCircle: HashMap<String, d_2> = hashMapOf()
    /**
     * Reverse lookups keyed by the drawn object, used by the click listeners and getInfoWindow to
     * find the EGMarker behind a map callback.
     */
    private val markerToEGMarker: HashMap<h_2, EGMarker> = hashMapOf()
    private val circleToEGMarker: HashMap<d_2, EGMarker> = hashMapOf()
    /**
     * The popup view that getInfoWindow hands back, paired with the EGMarker it belongs to, so the
     * view is returned only for that marker.
     */
    private var selectedMarkerPopupView: Pair<EGMarker, View>? = null
    override var startTime: Long = 0
    override var currentRamUsage: Long = 0
    private var polylineDelegate: EGGoogleMapPolylineDelegate? = null
    private var markerAnimator: GoogleMapMarkerAnimator? = null
    /**
     * The drawn marker whose popup was last shown; onInfoWindowClick reports a click only when the
     * clicked marker matches it.
     */
    private var currentPopup: Pair<h_2, EGMarker>? = null

    init {
        // Registered on the application context, which outlives this view, so onDetachedFromWindow
        // must unregister it to release the reference.
        context.applicationContext.registerComponentCallbacks(this)
    }

    /**
     * Passed to every animated camera update; onFinish reports UpdateCameraFinished, which the
     * non-animated paths send directly, and a cancelled animation reports nothing.
     */
    private var cameraAnimationListener: c_2.a_2? =
        object : c_2.a_2 {
            override fun onCancel() {
            }

            override fun onFinish() {
                actionHandler?.handleAction(EGMapAction.UpdateCameraFinished)
            }
        }

    /**
     * The clicked object is looked up in markerToEGMarker, so clicks on objects not tracked there
     * produce no action.
     */
    private var enabledMarkerClickListener: c_2.p_2? =
        c_2.p_2 {
            val egMarker = markerToEGMarker[it]
            if (egMarker != null) actionHandler?.handleAction(EGMapAction.MarkerClicked(egMarker))
            true
        }

    /**
     * Same lookup as the marker listener, but through circleToEGMarker, so a circle click also
     * reports MarkerClicked with its EGMarker.
     */
    private var enableCircleClickListener: c_2.g_2? =
        c_2.g_2 {
            val egMarker = circleToEGMarker[it]
            if (egMarker != null) actionHandler?.handleAction(EGMapAction.MarkerClicked(egMarker))
        }

    /**
     * Converts the clicked position to EGLatLng before reporting it.
     */
    private var mapClickListener: c_2.m_2? =
        c_2.m_2 {
            actionHandler?.handleAction(EGMapAction.MapClicked(it.toEGLatLng()))
        }

    /**
     * Registered through four setters in onMapReady; it keeps a snapshot of the camera taken when
     * a move starts, so the idle callback can report only the values that changed.
     */
    private var cameraListener: CameraListener? = object : CameraListener {

        // These start as null and are overwritten in onCameraMoveStarted; when the map is null
        // there, they stay null and any later reading counts as a change.
        var center: EGLatLng? = null
        var bearing: Float? = null
        var tilt: Float? = null
        var zoomLevel: Float? = null
        var cameraMoveReason: Int = 0

        // For example, with a start zoom of 12 and an idle zoom of 14, ZoomLevelChanged(14) is
        // sent and zoomLevel becomes 14, while an unchanged tilt sends nothing.
        override fun onCameraIdle() {
            // Only camera moves caused by a user gesture (reason 1) are reported
            if (cameraMoveReason == 1) {
                actionHandler?.handleAction(EGMapAction.CameraMoveEnded(cameraMoveReason.toCameraMoveReason()))
                // CameraMoveEnded has already been sent at this point, so a missing map skips only
                // the change reports.
                val position = map?.j() ?: return
                if (position.e != zoomLevel) {
                    actionHandler?.handleAction(EGMapAction.ZoomLevelChanged(position.e))
                    zoomLevel = position.e
                }
                if (position.f != tilt) {
                    actionHandler?.handleAction(EGMapAction.TiltChanged(position.f))
                    tilt = position.f
                }
                if (position.g != bearing) {
                    actionHandler?.handleAction(
                        EGMapAction.BearingChanged(
                            position.g,
                        ),
                    )
                    bearing = position.g
                }
                // CenterChanged carries the viewport bounds as read at idle time, not the bounds
                // at the start of the move.
                if (position.d.toEGLatLng() != center) {
                    actionHandler?.handleAction(EGMapAction.CenterChanged(position.d.toEGLatLng(), viewport.bounds))
                    center = position.d.toEGLatLng()
                }
            }
        }

        override fun onCameraMove() {
            if (cameraMoveReason == 1) actionHandler?.handleAction(EGMapAction.CameraMove(cameraMoveReason.toCameraMoveReason()))
        }

        // A cancelled user move is also reported as CameraMoveEnded, so listeners see an end even
        // when the camera never reaches idle.
        override fun onCameraMoveCanceled() {
            if (cameraMoveReason == 1) actionHandler?.handleAction(
                EGMapAction.CameraMoveEnded(
                    cameraMoveReason.toCameraMoveReason(),
                ),
            )
        }

        // The reason is stored for every move, not only user moves, so onCameraMove, onCameraIdle
        // and onCameraMoveCanceled can filter on it later.
        override fun onCameraMoveStarted(reason: Int) {
            cameraMoveReason = reason
            zoomLevel = map?.j()?.e
            tilt = map?.j()?.f
            center = map?.j()?.d?.toEGLatLng()
            bearing = map?.j()?.g
            if (reason == 1) {
                actionHandler?.handleAction(EGMapAction.CameraMoveStarted(cameraMoveReason.toCameraMoveReason()))
            }
        }
    }

    /**
     * Without a map, this returns zero zoom, bearing and tilt, a center from orNullIsland and the
     * world viewport, instead of null.
     */
    override fun getCameraState(): EGCameraState {
        val position = map?.j()
        val center = position?.d?.toEGLatLng().orNullIsland()
        val zoomLevel = position?.e ?: 0f
        val bearing = position?.g ?: 0f
        val tilt = position?.f ?: 0f
        return EGCameraState(center, zoomLevel, bearing, tilt, viewport)
    }

    override fun getCircle(egMarker: EGMarker): d_2? = egMarkerToCircle[egMarker.id]

    /**
     * Returns null when there is no map; the stroke width is converted with convertToPx against
     * this view's context before it is applied.
     */
    override fun addCircle(egMarker: EGMarker, radius: Double, color: Int): d_2? =
        map?.a(
            CircleOptions()
                .H(egMarker.latLng.toLatLng())
                .B2(egMarker.strokeColor)
                .A2(radius).U(true)
                .Y1(color).D2(egMarker.strokeWidth.convertToPx(context))
                .F2(egMarker.zIndex),
        )

    /**
     * Returns null when there is no map, and callers then skip recording the marker; the bitmap is
     * wrapped through tt4.c_2.b before it goes into the options.
     */
    override fun addMarker(egMarker: EGMarker, anchorPoint: Pair<Float, Float>, image: Bitmap): h_2? =
        map?.b(
            MarkerOptions()
                .I2(egMarker.latLng.toLatLng())
                .N2(egMarker.zIndex)
                .U(anchorPoint.first, anchorPoint.second)
                .D2(tt4.c_2.b(image)),
        )

    /**
     * A popup view is returned only when the marker is tracked and its EGMarker equals the
     * selected one; otherwise null.
     */
    override fun getInfoWindow(marker: h_2): View? {
        val egMarker = markerToEGMarker[marker]
        return if (egMarker != null && selectedMarkerPopupView?.first == egMarker) selectedMarkerPopupView?.second else null
    }

    override fun getInfoContents(marker: h_2): View? {
        return null
    }

    internal fun getInitialCameraState() = initialCameraState

    override fun getMarker(egMarker: EGMarker) = egMarkerToMarker[egMarker.id]

    /**
     * Falls back to BoundsExhaustive.world() when there is no map or no visible region; otherwise
     * the four corner points and an enclosing Bounds are copied from the region.
     */
    override val viewport: BoundsExhaustive
        get() {
            val visibleRegion = map?.l()?.a()
            return if (visibleRegion == null) {
                BoundsExhaustive.world()
            } else {
                BoundsExhaustive(
                    visibleRegion.g.toEGLatLng(),
                    visibleRegion.e.toEGLatLng(),
                    visibleRegion.d.toEGLatLng(),
                    visibleRegion.f.toEGLatLng(),
                    Bounds(
                        visibleRegion.h.d.toEGLatLng(),
                        visibleRegion.h.e.toEGLatLng(),
                    ),
                )
            }
        }

    override fun logRam(context: Context, location: String) {
        super.logRam(context, location)
    }

    /**
     * Applies the state without animation and with duration 0, so UpdateCameraFinished is sent at
     * once; onMapReady calls this only after assigning map, since updateCamera needs it.
     */
    internal fun moveCameraToInitialState() {
        if (initialCameraState != null) {
            updateCamera(
                initialCameraState!!.center,
                initialCameraState!!.zoomLevel,
                initialCameraState!!.bearing,
                initialCameraState!!.tilt,
                false,
                0,
            )
            initialCameraState = null
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {}

    /**
     * Null is passed as saved state; getMapAsync(this) leads to onMapReady, where the map field is
     * first set.
     */
    override fun onCreate() {
        actionHandler?.logger?.mapProviderOnCreate(LOGGER_TAG)
        super.onCreate(null)
        getMapAsync(this)
    }

    /**
     * RecycleBitmaps is sent and clearFeatureData runs before actionHandler and map are nulled,
     * because both steps need them. Each map setter that onMapReady called with a listener is
     * called again here with null.
     */
    override fun onDestroy() {
        actionHandler?.logger?.mapProviderOnDestroy(LOGGER_TAG)
        actionHandler?.handleAction(EGMapAction.RecycleBitmaps)
        clearFeatureData()
        polylineDelegate?.onDestroy()
        polylineDelegate = null
        map?.B(null)
        map?.C(null)
        map?.D(null)
        map?.E(null)
        map?.L(null)
        map?.O(null)
        map?.F(null)
        map?.s(null)
        map?.I(null)
        map?.M(null)
        map?.i()
        markerAnimator = null
        enabledMarkerClickListener = null
        enableCircleClickListener = null
        mapClickListener = null
        cameraAnimationListener = null
        cameraListener = null
        map = null
        actionHandler = null
        super.onDestroy()
    }

    /**
     * Pairs with the registration in the init block.
     */
    override fun onDetachedFromWindow() {
        context.applicationContext.unregisterComponentCallbacks(this)
        super.onDetachedFromWindow()
    }

    /**
     * Only a click on the marker stored in currentPopup is reported, and it is reported with that
     * popup's EGMarker id.
     */
    override fun onInfoWindowClick(marker: h_2) {
        if (currentPopup?.first == marker) {
            actionHandler?.handleAction(EGMapAction.PopupClicked(currentPopup?.second?.id!!))
        }
    }

    override fun onMapLoaded() {
        actionHandler?.handleAction(EGMapAction.MapInitialized)
        actionHandler?.logger?.mapProviderLoaded(LOGGER_TAG)
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: c_2) {
        if (actionHandler != null) {
            actionHandler?.logger?.mapProviderOnReady(LOGGER_TAG)
            map = googleMap
            moveCameraToInitialState()
            polylineDelegate = EGGoogleMapPolylineDelegate(googleMap) { actionHandler }
            markerAnimator = GoogleMapMarkerAnimator(this)
            map?.p(false)
            map?.r(false)
            map?.A(false)
            map?.m()?.e(false)
            map?.B(cameraListener)
            map?.C(cameraListener)
            map?.D(cameraListener)
            map?.E(cameraListener)
            map?.L(mapClickListener)
            map?.O(enabledMarkerClickListener)
            map?.F(enableCircleClickListener)
            map?.s(this)
            map?.I(this)
            map?.M(this)
        }
    }

    override fun onPause() {
        actionHandler?.logger?.mapProviderOnPause(LOGGER_TAG)
        super.onPause()
    }

    override fun onResume() {
        actionHandler?.logger?.mapProviderOnResume(LOGGER_TAG)
        super.onResume()
    }

    override fun onStart() {
        actionHandler?.logger?.mapProviderOnStart(LOGGER_TAG)
        super.onStart()
    }

    override fun onStop() {
        actionHandler?.logger?.mapProviderOnStop(LOGGER_TAG)
        super.onStop()
    }

    /**
     * Only the two running-memory levels are measured and logged; all other levels are ignored.
     */
    override fun onTrimMemory(level: Int) {
        when (level) {
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> {
                setInitialRamData(context)
                logRam(context, "TRIM_MEMORY_RUNNING_CRITICAL")
            }
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW -> {
                setInitialRamData(context)
                logRam(context, "TRIM_MEMORY_RUNNING_LOW")
            }
        }
    }

    /**
     * For each marker, the drawn objects are acted on first. The ids are then removed from the
     * forward maps, and the objects returned by those removals are the keys removed from the
     * reverse maps. An id with no entry leads to remove(null), which changes nothing.
     */
    override fun removeFeatures(egMarkers: List<EGMarker>) {
        egMarkers.forEach { egMarker ->
            egMarkerToMarker[egMarker.id]?.d()
            egMarkerToCircle[egMarker.id]?.b()
            markerToEGMarker.remove(egMarkerToMarker.remove(egMarker.id))
            circleToEGMarker.remove(egMarkerToCircle.remove(egMarker.id))
            if (selectedMarkerPopupView?.first == egMarker) selectedMarkerPopupView = null
        }
    }

    /**
     * Only stores the state; it takes effect when moveCameraToInitialState next runs, which
     * happens in onMapReady.
     */
    override fun setCameraToInitialState(cameraState: EGCameraState?) {
        initialCameraState = cameraState
    }

    internal fun setInitialCameraState(initialCameraState: EGCameraState?) {
        this.initialCameraState = initialCameraState
    }

    override fun setInitialRamData(context: Context) {
        super.setInitialRamData(context)
    }

    internal fun setMap(map: c_2?) {
        this.map = map
    }

    /**
     * Writes both directions of the lookup for the drawn object's type; an item of any other type
     * is ignored.
     */
    override fun updateLocalHashMap(egMarker: EGMarker, item: Any) {
        when (item) {
            is h_2 -> {
                egMarkerToMarker[egMarker.id] = item
                markerToEGMarker[item] = egMarker
            }
            is d_2 -> {
                egMarkerToCircle[egMarker.id] = item
                circleToEGMarker[item] = egMarker
            }
        }
    }

    /**
     * Each feature-data event is enclosed by setInitialRamData before and logRam after, so the
     * logged RAM figure covers that operation, and an UpdateFeature with a null marker is dropped.
     */
    override fun handleEvent(event: EGMapEvent) {
        when (event) {
            is EGMapEvent.UpdateCamera -> updateCamera(
                event.position,
                event.zoomLevel, event.bearing,
                event.tilt,
                event.animateCamera,
                event.animationDuration,
            )
            is EGMapEvent.MergeFeatureData -> {
                setInitialRamData(context)
                addFeatureData(event.markers)
                logRam(context, "addFeatureData")
            }
            is EGMapEvent.ReplaceFeatureData -> {
                setInitialRamData(context)
                replaceFeatureData(event.markers)
                logRam(context, "replaceFeatureData")
            }
            is EGMapEvent.ClearFeatureData -> {
                setInitialRamData(context)
                clearFeatureData()
                logRam(context, "clearFeatureData")
            }
            is EGMapEvent.RemoveFeatureData -> {
                setInitialRamData(context)
                removeFeatures(event.egMarkers)
                logRam(context, "removeFeatureData")
            }
            is EGMapEvent.UpdateFeature -> {
                if (event.egMarker != null) {
                    setInitialRamData(context)
                    updateFeature(event.egMarker!!)
                    logRam(context, "updateFeatureData")
                }
            }
            is EGMapEvent.MoveCameraToFit -> {
                moveCameraToFit(event.bounds, event.animateCamera, event.animationDuration, event.padding)
            }
            is EGMapEvent.ChangeCameraBounds -> changeCameraBounds(event.minZoomLevel, event.maxZoomLevel)
            is EGMapEvent.SetMapPadding ->
                setMapPadding(
                    event.paddingLeft, event.paddingTop, event.paddingRight,
                    event.paddingBottom,
                )
            EGMapEvent.ListenMapLoaded -> setMapLoadedCallback()
            is EGMapEvent.ChangeMapInteractivity -> changeMapInteractivity(event.gesturesEnabled)
            is EGMapEvent.TakeSnapshot -> takeSnapshot()
            is EGMapEvent.ToggleGesture -> toggleGesture(event.gesture, event.isEnabled)
            is EGMapEvent.ToggleBuildings -> toggleBuildings(event.isEnabled)
            is EGMapEvent.ToggleCompass -> toggleCompass(event.isEnabled)
            is EGMapEvent.ToggleIndoorMaps -> toggleIndoorMaps(event.isEnabled)
            is RouteEvent -> polylineDelegate?.handleRouteEvent(event)
            is EGMapEvent.Animate -> {
                markerAnimator?.animateMarker(event.zoomType, event.data)
            }
            is EGMapEvent.ShowPopupMarker -> showPopupMarker(event.popupLocation, event.popup)
            is EGMapEvent.ToggleUserLocationVisibility -> toggleMyLocationLayer(event.isEnabled)
            is EGMapEvent.ToggleUserLocationButton -> toggleMyLocationButton(event.isEnabled)
            is EGMapEvent.ClearPopup -> clearPopup(event.popupLocation)
        }
    }

    private fun addFeature(egMarker: EGMarker) {
        when (egMarker) {
            is EGMarker.BitmapMarker -> {
                val marker = addMarker(egMarker, egMarker.anchorPoint, egMarker.image)
                if (marker != null) updateLocalHashMap(egMarker, marker)
            }
            is EGMarker.ObfuscateMarker -> {
                val circle = addCircle(egMarker, egMarker.radius, egMarker.color)
                if (circle != null) updateLocalHashMap(egMarker, circle)
            }
            is EGMarker.BitmapObfuscateMarker -> {
                val marker = addMarker(egMarker, egMarker.anchorPoint, egMarker.image)
                if (marker != null) updateLocalHashMap(egMarker, marker)
                val circle = addCircle(egMarker, egMarker.radius, egMarker.color)
                if (circle != null) updateLocalHashMap(egMarker, circle)
            }
        }
    }

    private fun addFeatureData(data: List<EGMarker>) {
        data.forEach { addFeature(it) }
    }

    /**
     * A null limit leaves that bound as it was; each non-null value is passed on separately.
     */
    private fun changeCameraBounds(minZoom: Float?, maxZoom: Float?) {
        minZoom?.let { map?.z(it.toFloat()) }
        maxZoom?.let { map?.y(it.toFloat()) }
    }

    private fun changeMapInteractivity(gesturesEnabled: Boolean) {
        map?.m()?.a(gesturesEnabled)
    }

    /**
     * Local lookups and the selected popup view are cleared even when map is null, so tracking
     * stays empty after a clear.
     */
    private fun clearFeatureData() {
        actionHandler?.logger?.mapProviderClearFeatureData(LOGGER_TAG)
        egMarkerToMarker.clear()
        markerToEGMarker.clear()
        egMarkerToCircle.clear()
        circleToEGMarker.clear()
        selectedMarkerPopupView = null
        map?.i()
    }

    /**
     * Acts only for a tracked marker whose c() returns true; it then calls b() on it and forgets
     * both pieces of popup state.
     */
    private fun clearPopup(marker: EGMarker) {
        egMarkerToMarker[marker.id]?.let {
            if (it.c()) {
                it.b()
                currentPopup = null
                selectedMarkerPopupView = null
            }
        }
    }

    /**
     * The bounds become a LatLngBounds from southwest and northeast with the padding applied;
     * without animation, UpdateCameraFinished is sent right after the move, even when map is null.
     */
    private fun moveCameraToFit(bounds: Bounds, animateCamera: Boolean, animationDuration: Int, padding: Int) {
        val cameraUpdate = b_2.c(LatLngBounds(bounds.southwest.toLatLng(), bounds.northeast.toLatLng()), padding)
        if (animateCamera) map?.g(cameraUpdate, animationDuration, cameraAnimationListener) else {
            map?.o(cameraUpdate)
            actionHandler?.handleAction(EGMapAction.UpdateCameraFinished)
        }
    }

    /**
     * Clearing comes first, so the result holds only the new markers, not a merge with the old
     * ones.
     */
    private fun replaceFeatureData(data: List<EGMarker>) {
        clearFeatureData()
        addFeatureData(data)
    }

    /**
     * Reports MapLoaded, a separate action from the MapInitialized sent by onMapLoaded.
     */
    private fun setMapLoadedCallback() {
        map?.M { actionHandler?.handleAction(EGMapAction.MapLoaded) }
    }

    private fun setMapPadding(left: Int, top: Int, right: Int, bottom: Int) {
        map?.V(left, top, right, bottom)
    }

    /**
     * The selected view is stored before r() is called on the marker, so getInfoWindow can already
     * return it; an untracked marker still sets the view but leaves currentPopup unchanged.
     */
    private fun showPopupMarker(marker: EGMarker, popup: View) {
        selectedMarkerPopupView = Pair(marker, popup)
        egMarkerToMarker[marker.id]?.let {
            it.r()
            currentPopup = Pair(it, marker)
        }
    }

    /**
     * X is called from inside the M callback, and a null bitmap result sends no action.
     */
    private fun takeSnapshot() {
        map?.M { map?.X { if (it != null) actionHandler?.handleAction(EGMapAction.SnapshotTaken(it)) } }
    }

    private fun toggleBuildings(isEnabled: Boolean) {
        map?.p(isEnabled)
    }

    private fun toggleCompass(isEnabled: Boolean) {
        map?.m()?.b(isEnabled)
    }

    /**
     * Each EGMapGesture value maps to one setter on the object returned by m().
     */
    private fun toggleGesture(gesture: EGMapGesture, enable: Boolean) {
        when (gesture) {
            EGMapGesture.ROTATION -> map?.m()?.f(enable)
            EGMapGesture.TILT -> map?.m()?.i(enable)
            EGMapGesture.SCROLL -> map?.m()?.g(enable)
            EGMapGesture.ZOOM -> map?.m()?.k(enable)
        }
    }

    private fun toggleIndoorMaps(isEnabled: Boolean) {
        map?.r(isEnabled)
    }

    /**
     * Enabling the button while n() returns false logs googleMapLocationDisabled, but the setting
     * is applied anyway.
     */
    private fun toggleMyLocationButton(isEnabled: Boolean) {
        if (map?.n() == false && isEnabled) actionHandler?.logger?.googleMapLocationDisabled()
        map?.m()?.e(isEnabled)
    }

    /**
     * Without the fine location permission, the call is skipped for both enabling and disabling,
     * and nothing is reported.
     */
    private fun toggleMyLocationLayer(isEnabled: Boolean) {
        if (a_2.a(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) map?.A(
            isEnabled,
        )
    }

    /**
     * For example, position (48.1, 11.5), zoom 15, bearing 90 and tilt 30 build one camera
     * position with all four values, so a value left at 0 resets that part of the camera.
     */
    private fun updateCamera(
        position: EGLatLng,
        zoomLevel: Float,
        bearing: Float,
        tilt: Float,
        animateCamera: Boolean,
        duration: Int,
    ) {
        val cameraUpdate =
            b_2.a(CameraPosition.H().c(position.toLatLng()).e(zoomLevel).a(bearing).d(tilt).b())
        if (animateCamera) map?.g(cameraUpdate, duration, cameraAnimationListener) else {
            map?.o(cameraUpdate)
            actionHandler?.handleAction(EGMapAction.UpdateCameraFinished)
        }
    }

    /**
     * Removing and re-adding replaces the drawn objects, so a marker that changed between bitmap
     * and circle kinds is redrawn as the new kind.
     */
    private fun updateFeature(egMarker: EGMarker) {
        removeFeatures(listOf(egMarker))
        addFeature(egMarker)
    }

    /**
     * isEGGoogleMapInitialised is shared by all instances, so f_2.b is called at most once while
     * the class stays loaded.
     */
    companion object {
        private const val LOGGER_TAG = "Google Map View"
        private var isEGGoogleMapInitialised = false
        fun requestNewRenderer(context: Context, logger: EGMapLogger?) {
            if (!isEGGoogleMapInitialised) {
                logger?.googleMapRequestNewRender()
                f_2.b(context, f_2.a_2.LATEST) {}
                isEGGoogleMapInitialised = true
            }
        }
    }

    /**
     * Combines four callback interfaces, so one object can be passed to all four camera setters.
     */
    interface CameraListener :
        c_2.f_2,
        c_2.e_2,
        c_2.d_2,
        c_2.c_3
}
