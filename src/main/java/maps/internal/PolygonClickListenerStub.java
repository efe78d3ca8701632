/*
 * Receives incoming binder calls for PolygonClickListener. It turns the sent binder into a
 * PolygonDelegate and passes it to onPolygonClick.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import mapsmodel.BinderBase;
import mapsmodel.ParcelUtils;
import mapsmodel.PolygonDelegate;
import mapsmodel.PolygonDelegateFactory;

public abstract class PolygonClickListenerStub extends BinderBase implements PolygonClickListener {
    public PolygonClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPolygonClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // The polygon arrives as a strong binder, and PolygonDelegateFactory.asInterface turns it
        // into the delegate type.
        PolygonDelegate polygonDelegate = PolygonDelegateFactory.asInterface(parcel.readStrongBinder());
        ParcelUtils.enforceNoDataAvail(parcel);
        onPolygonClick(polygonDelegate);
        reply.writeNoException();
        return true;
    }
}
