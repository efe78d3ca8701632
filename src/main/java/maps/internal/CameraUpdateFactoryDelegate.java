/*
 * Factory contract in which each method turns a camera description into an opaque IObjectWrapper.
 * The description is a CameraPosition, a LatLng, a LatLngBounds with an int, or a LatLng with a
 * zoom. All four results are declared non-null.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface CameraUpdateFactoryDelegate extends IInterface {
    @NonNull
    IObjectWrapper newCameraPosition(@NonNull CameraPosition cameraPosition) throws RemoteException;

    @NonNull
    IObjectWrapper newLatLng(@NonNull LatLng latLng) throws RemoteException;

    /**
     * The int travels alongside the bounds exactly as given, and no range is checked at this
     * level.
     */
    @NonNull
    IObjectWrapper newLatLngBounds(@NonNull LatLngBounds latLngBounds, int i) throws RemoteException;

    @NonNull
    IObjectWrapper newLatLngZoom(@NonNull LatLng latLng, float zoom) throws RemoteException;
}
