/*
 * Declares the calls made on a map view that lives behind a binder: its lifecycle steps, saving
 * its state into a Bundle, getting its view wrapped as an IObjectWrapper, and asking for the map
 * through a listener. Every method may throw RemoteException when the remote call fails.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * A remote map view, as MapInitializer.createMapViewDelegate returns it; MapViewDelegateProxy sends
 * each call as one transaction.
 */
public interface MapViewDelegate extends IInterface {
    void onCreate(Bundle bundle) throws RemoteException;

    void onSaveInstanceState(Bundle bundle) throws RemoteException;

    void getMapAsync(OnMapReadyListener onMapReadyListener) throws RemoteException;

    IObjectWrapper getView() throws RemoteException;

    void onInit(Bundle bundle) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    void onExitAmbient() throws RemoteException;
}
