/*
 * Contract for supplying custom marker window views. Each method receives the marker and returns
 * an IObjectWrapper holding the content or the whole window.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import mapsmodel.MarkerDelegate;

public interface InfoWindowAdapter extends IInterface {
    IObjectWrapper getInfoContents(MarkerDelegate markerDelegate) throws RemoteException;

    IObjectWrapper getInfoWindow(MarkerDelegate markerDelegate) throws RemoteException;
}
