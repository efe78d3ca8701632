/*
 * Receives incoming binder calls for LocationSource. Code 1 decodes a LocationChangeListener and
 * passes it to activate. Code 2 calls deactivate. Every other code is rejected by returning false.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import mapsmodel.BinderBase;
import mapsmodel.ParcelUtils;

public abstract class LocationSourceStub extends BinderBase implements LocationSource {
    public LocationSourceStub() {
        super("com.google.android.gms.maps.internal.ILocationSourceDelegate");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            IBinder binder = parcel.readStrongBinder();
            LocationChangeListener listener;
            // A null binder stays a null listener, so activate can receive null and no proxy is
            // created for it.
            if (binder == null) {
                listener = null;
            } else {
                // Use the local listener when in-process, otherwise wrap the binder in a proxy.
                IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IOnLocationChangeListener");
                // The instanceof check keeps a local object of an unrelated type from being cast;
                // such an object falls back to a proxy.
                listener = local instanceof LocationChangeListener ? (LocationChangeListener) local : new LocationChangeListenerProxy(binder);
            }
            ParcelUtils.enforceNoDataAvail(parcel);
            activate(listener);
        } else if (code != 2) {
            return false;
        } else {
            // Deactivate reads nothing from the parcel.
            deactivate();
        }
        reply.writeNoException();
        return true;
    }
}
