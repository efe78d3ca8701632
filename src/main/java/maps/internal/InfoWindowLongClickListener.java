/*
 * Binder callback interface that receives a marker delegate; InfoWindowLongClickStub decodes
 * incoming transactions into calls on it.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import mapsmodel.MarkerDelegate;

public interface InfoWindowLongClickListener extends IInterface {
    void onInfoWindowLongClick(MarkerDelegate markerDelegate) throws RemoteException;
}
