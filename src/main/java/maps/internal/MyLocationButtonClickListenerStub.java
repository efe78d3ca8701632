/*
 * Receives incoming binder calls for MyLocationButtonClickListener. It invokes the callback and
 * sends its boolean result back in the reply.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import mapsmodel.BinderBase;

public abstract class MyLocationButtonClickListenerStub extends BinderBase implements MyLocationButtonClickListener {
    public MyLocationButtonClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // The callback runs before anything is written, so if it throws, no partial reply is
        // produced here.
        boolean onMyLocationButtonClick = onMyLocationButtonClick();
        reply.writeNoException();
        // The boolean follows the success header as an int, so true is sent as 1 and false as 0.
        // The caller reads the header first and the int second.
        reply.writeInt(onMyLocationButtonClick ? 1 : 0);
        return true;
    }
}
