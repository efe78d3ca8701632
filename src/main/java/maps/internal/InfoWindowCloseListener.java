/*
 * Binder callback contract reporting that a marker's info window closed, with the marker passed.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import mapsmodel.MarkerDelegate;

public interface InfoWindowCloseListener extends IInterface {
    void onInfoWindowClose(MarkerDelegate markerDelegate) throws RemoteException;
}
