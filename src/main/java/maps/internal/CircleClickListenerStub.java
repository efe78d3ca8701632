/*
 * Receives incoming binder calls for CircleClickListener. It turns the sent binder into a
 * CircleDelegate and passes it to the subclass's onCircleClick.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import mapsmodel.BinderBase;
import mapsmodel.CircleDelegate;
import mapsmodel.CircleDelegateFactory;
import mapsmodel.ParcelUtils;

public abstract class CircleClickListenerStub extends BinderBase implements CircleClickListener {
    public CircleClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCircleClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // The circle arrives as a strong binder, and CircleDelegateFactory.asInterface turns it
        // into the CircleDelegate type.
        CircleDelegate circleDelegate = CircleDelegateFactory.asInterface(parcel.readStrongBinder());
        // The enforceNoDataAvail check runs after the only read and before the callback, so the
        // callback never runs ahead of it.
        ParcelUtils.enforceNoDataAvail(parcel);
        onCircleClick(circleDelegate);
        reply.writeNoException();
        return true;
    }
}
