/*
 * Binder callback contract reporting a polyline click, with the polyline passed as a
 * PolylineDelegate.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import mapsmodel.PolylineDelegate;

public interface PolylineClickListener extends IInterface {
    void onPolylineClick(PolylineDelegate polylineDelegate) throws RemoteException;
}
