/*
 * Declares the remote calls for setting up the map library: most take an IObjectWrapper, paired
 * with options, an id string or an int mode, and several return further objects such as a map view
 * delegate or a projection registry. Each method declares RemoteException, so callers must handle
 * binder failures.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import mapsmodel.ProjectionRegistry;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface MapInitializer extends IInterface {
    MapViewDelegate createMapViewDelegate(IObjectWrapper objectWrapper, GoogleMapOptions googleMapOptions) throws RemoteException;

    AncillaryRequest getMapFragmentDelegate() throws RemoteException;

    ProjectionRegistry getProjectionRegistry() throws RemoteException;

    int getApiVersion() throws RemoteException;

    void initializeWithId(IObjectWrapper objectWrapper, String str) throws RemoteException;

    void setAssetsContext(IObjectWrapper objectWrapper) throws RemoteException;

    void setMapMode(IObjectWrapper objectWrapper, int i) throws RemoteException;

    void setRenderMode(IObjectWrapper objectWrapper, int i) throws RemoteException;
}
