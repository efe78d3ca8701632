package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import mapscommon.ProjectionRegistry;
import wrapper.ObjectWrapper;

/**
 * ObjectWrapper parameters carry objects across the binder. Every method declares RemoteException,
 * so callers must handle cross-process failure.
 */
public interface MapInitializer extends IInterface {
    MapViewDelegate createMapViewDelegate(ObjectWrapper objectWrapper, GoogleMapOptions googleMapOptions) throws RemoteException;

    AncillaryRequest getMapFragmentDelegate() throws RemoteException;

    ProjectionRegistry getProjectionRegistry() throws RemoteException;

    int getApiVersion() throws RemoteException;

    void initializeWithId(ObjectWrapper objectWrapper, String str) throws RemoteException;

    void setAssetsContext(ObjectWrapper objectWrapper) throws RemoteException;

    void setMapMode(ObjectWrapper objectWrapper, int i) throws RemoteException;

    void setRenderMode(ObjectWrapper objectWrapper, int i) throws RemoteException;
}
