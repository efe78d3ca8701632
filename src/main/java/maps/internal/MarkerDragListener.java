/*
 * Binder callback contract for the three drag phases of a marker (start, ongoing and end), each
 * receiving the dragged marker.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import mapsmodel.MarkerDelegate;

public interface MarkerDragListener extends IInterface {
    void onMarkerDrag(MarkerDelegate markerDelegate) throws RemoteException;

    void onMarkerDragEnd(MarkerDelegate markerDelegate) throws RemoteException;

    void onMarkerDragStart(MarkerDelegate markerDelegate) throws RemoteException;
}
