/*
 * Receives binder transactions for the info-window long-click callback and turns each accepted one
 * into an onInfoWindowLongClick call, leaving the handling to a subclass. The descriptor string
 * given to the base constructor names the interface that the remote side addresses.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import mapsmodel.BinderBase;
import mapsmodel.MarkerDelegate;
import mapsmodel.MarkerDelegateFactory;
import mapsmodel.ParcelUtils;

public abstract class InfoWindowLongClickStub extends BinderBase implements InfoWindowLongClickListener {
    public InfoWindowLongClickStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Code 1 is the only transaction handled here; returning false reports any other code as
        // unhandled to the caller of dispatchTransaction.
        if (code != 1) {
            return false;
        }
        MarkerDelegate markerDelegate = MarkerDelegateFactory.asInterface(parcel.readStrongBinder());
        // The check runs after the marker binder has been read and before the callback, so the
        // subclass is never invoked for a parcel that failed it.
        ParcelUtils.enforceNoDataAvail(parcel);
        onInfoWindowLongClick(markerDelegate);
        reply.writeNoException();
        return true;
    }
}
