/*
 * Binder callback contract reporting a polygon click, with the polygon passed as a
 * PolygonDelegate.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import mapsmodel.PolygonDelegate;

public interface PolygonClickListener extends IInterface {
    void onPolygonClick(PolygonDelegate polygonDelegate) throws RemoteException;
}
