/*
 * Receives incoming binder calls for InfoWindowCloseListener. It turns the sent binder into a
 * MarkerDelegate and passes it to onInfoWindowClose.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import mapsmodel.BinderBase;
import mapsmodel.MarkerDelegate;
import mapsmodel.MarkerDelegateFactory;
import mapsmodel.ParcelUtils;

public abstract class InfoWindowCloseListenerStub extends BinderBase implements InfoWindowCloseListener {
    public InfoWindowCloseListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowCloseListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // The marker arrives as a strong binder, and MarkerDelegateFactory.asInterface turns it
        // into the MarkerDelegate type.
        MarkerDelegate markerDelegate = MarkerDelegateFactory.asInterface(parcel.readStrongBinder());
        ParcelUtils.enforceNoDataAvail(parcel);
        // The callback runs only after the enforceNoDataAvail check.
        onInfoWindowClose(markerDelegate);
        reply.writeNoException();
        return true;
    }
}
