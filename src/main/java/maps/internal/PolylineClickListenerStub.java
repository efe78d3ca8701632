/*
 * Receives incoming binder calls for PolylineClickListener. It turns the sent binder into a
 * PolylineDelegate and passes it to onPolylineClick.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import mapsmodel.BinderBase;
import mapsmodel.ParcelUtils;
import mapsmodel.PolylineDelegate;
import mapsmodel.PolylineDelegateFactory;

public abstract class PolylineClickListenerStub extends BinderBase implements PolylineClickListener {
    public PolylineClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // The polyline arrives as a strong binder, and PolylineDelegateFactory.asInterface turns
        // it into the delegate type.
        PolylineDelegate polylineDelegate = PolylineDelegateFactory.asInterface(parcel.readStrongBinder());
        ParcelUtils.enforceNoDataAvail(parcel);
        onPolylineClick(polylineDelegate);
        reply.writeNoException();
        return true;
    }
}
