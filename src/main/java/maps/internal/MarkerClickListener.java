/*
 * Binder callback contract for marker clicks. Its listener returns a boolean to the caller.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import mapsmodel.MarkerDelegate;

public interface MarkerClickListener extends IInterface {
    boolean onMarkerClick(MarkerDelegate markerDelegate) throws RemoteException;
}
