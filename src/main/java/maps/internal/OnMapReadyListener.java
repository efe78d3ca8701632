package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * MapViewDelegate.getMapAsync takes it; MapReadyStub calls it for code 1 with the map delegate,
 * which may be null.
 */
public interface OnMapReadyListener extends IInterface {
    void onMapReady(GoogleMapDelegate googleMapDelegate) throws RemoteException;
}
