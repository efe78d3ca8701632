/*
 * Remote contract for a single map instance, grouped into four kinds of call. Camera control takes
 * IObjectWrapper values, the type the CameraUpdateFactoryDelegate methods return. Adding shapes
 * and overlays turns an options object into a delegate for the new item. Display settings cover
 * traffic, buildings, indoor view, map type, style, padding and zoom limits. Listener setters each
 * accept one of this package's callback interfaces, which the matching Stub classes implement so
 * that the remote map can call back into them. Every method may throw RemoteException.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;

import com.google.android.gms.dynamic.IObjectWrapper;
import mapsmodel.CircleDelegate;
import mapsmodel.LocationDelegate;
import mapsmodel.MarkerDelegate;
import mapsmodel.PolygonDelegate;
import mapsmodel.PolylineDelegate;
import mapsmodel.TileOverlayDelegate;

public interface GoogleMapDelegate extends IInterface {
    /**
     * Takes a wrapped camera update plus a CancelableCallback.
     */
    void animateCamera(IObjectWrapper objectWrapper, CancelableCallback cancelableCallback) throws RemoteException;

    /**
     * Same as animateCamera, with an int duration passed between the update and the callback.
     */
    void animateCameraWithDuration(IObjectWrapper objectWrapper, int duration, CancelableCallback cancelableCallback) throws RemoteException;

    /**
     * Declared non-null, like moveCamera. The animate variants carry no such annotation on their
     * wrapper.
     */
    void applyCameraUpdate(@NonNull IObjectWrapper objectWrapper) throws RemoteException;

    /**
     * Each add method returns a delegate for the newly created item rather than the options it was
     * given. The caller then works with that delegate.
     */
    CircleDelegate addCircle(CircleOptions circleOptions) throws RemoteException;

    MarkerDelegate addMarker(MarkerOptions markerOptions) throws RemoteException;

    PolygonDelegate addPolygon(PolygonOptions polygonOptions) throws RemoteException;

    PolylineDelegate addPolyline(PolylineOptions polylineOptions) throws RemoteException;

    TileOverlayDelegate addTileOverlay(TileOverlayOptions tileOverlayOptions) throws RemoteException;

    void clear() throws RemoteException;

    /**
     * Declared non-null, so callers may use the returned position without a null check.
     */
    @NonNull
    CameraPosition getCameraPosition() throws RemoteException;

    /**
     * Unlike the surrounding getters, this one carries no non-null annotation.
     */
    LocationDelegate getMyLocation() throws RemoteException;

    /**
     * Returns a VisibleRegionDelegate, whose single method yields the VisibleRegion.
     */
    @NonNull
    VisibleRegionDelegate getProjection() throws RemoteException;

    /**
     * Returns the non-null UiSettingsDelegate through which the gesture and control toggles are
     * set.
     */
    @NonNull
    UiSettingsDelegate getUiSettings() throws RemoteException;

    boolean isTrafficEnabled() throws RemoteException;

    void moveCamera(@NonNull IObjectWrapper objectWrapper) throws RemoteException;

    void setBuildingsEnabled(boolean enabled) throws RemoteException;

    /**
     * Unlike setBuildingsEnabled, this setter returns a boolean result.
     */
    boolean setIndoorEnabled(boolean enabled) throws RemoteException;

    void setInfoWindowAdapter(InfoWindowAdapter infoWindowAdapter) throws RemoteException;

    void setLatLngBoundsForCameraTarget(LatLngBounds latLngBounds) throws RemoteException;

    void setLocationSource(LocationSource locationSource) throws RemoteException;

    /**
     * Like setIndoorEnabled, this setter returns a boolean result.
     */
    boolean setMapStyle(MapStyleOptions mapStyleOptions) throws RemoteException;

    void setMapType(int mapType) throws RemoteException;

    void setMaxZoomPreference(float zoom) throws RemoteException;

    void setMinZoomPreference(float zoom) throws RemoteException;

    void setMyLocationEnabled(boolean enabled) throws RemoteException;

    void setOnCameraIdleListener(CameraIdleListener cameraIdleListener) throws RemoteException;

    void setOnCameraMoveCanceledListener(CameraMoveCanceledListener cameraMoveCanceledListener) throws RemoteException;

    void setOnCameraMoveListener(CameraMoveListener cameraMoveListener) throws RemoteException;

    void setOnCameraMoveStartedListener(CameraMoveStartedListener cameraMoveStartedListener) throws RemoteException;

    void setOnCircleClickListener(CircleClickListener circleClickListener) throws RemoteException;

    /**
     * Accepts an AnimationCallbackListener, which is the interface GroundOverlayClickListenerStub
     * implements.
     */
    void setOnGroundOverlayClickListener(AnimationCallbackListener groundOverlayClickListenerStub) throws RemoteException;

    void setOnIndoorStateChangeListener(IndoorStateChangeListener indoorStateChangeListener) throws RemoteException;

    void setOnInfoWindowClickListener(InfoWindowClickListener infoWindowClickListener) throws RemoteException;

    void setOnInfoWindowCloseListener(InfoWindowCloseListener infoWindowCloseListener) throws RemoteException;

    void setOnInfoWindowLongClickListener(InfoWindowLongClickListener infoWindowLongClickListener) throws RemoteException;

    void setOnMapClickListener(MapClickListener mapClickListener) throws RemoteException;

    /**
     * The callback is typed SnapshotReadyListener and travels with an extra IObjectWrapper
     * argument.
     */
    void setOnMapLoadedCallback(SnapshotReadyListener snapshotReadyListener, IObjectWrapper objectWrapper) throws RemoteException;

    void setOnMapLongClickListener(MapLongClickListener mapLongClickListener) throws RemoteException;

    void setOnMarkerClickListener(MarkerClickListener markerClickListener) throws RemoteException;

    void setOnMarkerDragListener(MarkerDragListener markerDragListener) throws RemoteException;

    void setOnMyLocationButtonClickListener(MyLocationButtonClickListener myLocationButtonClickListener) throws RemoteException;

    void setOnMyLocationChangeListener(MyLocationChangeListener myLocationChangeListener) throws RemoteException;

    void setOnMyLocationClickListener(MyLocationClickListener myLocationClickListener) throws RemoteException;

    void setOnPoiClickListener(PoiClickListener poiClickListener) throws RemoteException;

    void setOnPolygonClickListener(PolygonClickListener polygonClickListener) throws RemoteException;

    void setOnPolylineClickListener(PolylineClickListener polylineClickListener) throws RemoteException;

    /**
     * Takes four int values, which are passed through in the order given.
     */
    void setPadding(int i, int i2, int i3, int i4) throws RemoteException;

    void setStyle(int i) throws RemoteException;

    void setTrafficEnabled(boolean enabled) throws RemoteException;

    void stopAnimation() throws RemoteException;

    /**
     * Takes the map identifier as a String.
     */
    void setMapId(String mapId) throws RemoteException;
}
