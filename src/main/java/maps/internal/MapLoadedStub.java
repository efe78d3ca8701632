/*
 * Turns transaction code 1 into an onMapLoaded call for a subclass and then writes an
 * exception-free reply; any other code returns false.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import mapsmodel.BinderBase;

public abstract class MapLoadedStub extends BinderBase implements MapLoadedListener {
    public MapLoadedStub() {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // Nothing is read from the parcel before this call because the callback takes no
        // arguments.
        onMapLoaded();
        reply.writeNoException();
        return true;
    }
}
