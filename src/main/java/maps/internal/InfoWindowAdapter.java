package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import dynamic.ObjectWrapper;
import mapsmodel.MarkerDelegate;

/**
 * Both methods are remote calls that return an ObjectWrapper and may throw RemoteException.
 */
public interface InfoWindowAdapter extends IInterface {
    ObjectWrapper getInfoContents(MarkerDelegate markerDelegate) throws RemoteException;

    ObjectWrapper getInfoWindow(MarkerDelegate markerDelegate) throws RemoteException;
}
