/*
 * Binder callback contract reporting a click on a marker's info window, with the marker passed.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import mapsmodel.MarkerDelegate;

public interface InfoWindowClickListener extends IInterface {
    void onInfoWindowClick(MarkerDelegate markerDelegate) throws RemoteException;
}
