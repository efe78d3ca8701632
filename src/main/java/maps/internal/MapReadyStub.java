/*
 * Receives the map-ready transaction and hands a subclass a GoogleMapDelegate built from the
 * binder in the parcel. The delegate is the in-process implementation when the binder offers one,
 * a GoogleMapDelegateProxy around the binder otherwise, or null when no binder was sent. The reply
 * is written only after onMapReady returns.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import mapsmodel.BinderBase;
import mapsmodel.ParcelUtils;

public abstract class MapReadyStub extends BinderBase implements OnMapReadyListener {
    public MapReadyStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Only code 1 is handled; other codes return false, so the caller sees them as unhandled.
        if (i != 1) {
            return false;
        }
        IBinder readStrongBinder = parcel.readStrongBinder();
        GoogleMapDelegate googleMapDelegate;
        // A null binder becomes a null delegate rather than an error, so onMapReady
        // implementations must accept null.
        if (readStrongBinder == null) {
            googleMapDelegate = null;
        } else {
            // Prefer the in-process implementation, otherwise wrap the remote binder.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            googleMapDelegate = queryLocalInterface instanceof GoogleMapDelegate ? (GoogleMapDelegate) queryLocalInterface : new GoogleMapDelegateProxy(readStrongBinder);
        }
        // Runs after the binder has been read and before the callback, so onMapReady is never
        // invoked for a parcel that failed the check.
        ParcelUtils.enforceNoDataAvail(parcel);
        onMapReady(googleMapDelegate);
        parcel2.writeNoException();
        return true;
    }
}
