/*
 * Receives incoming binder calls for IndoorStateChangeListener. It routes by transaction code to
 * one of two callbacks, and the reply is marked successful for both.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import mapsmodel.BinderBase;
import mapsmodel.IndoorBuildingDelegate;
import mapsmodel.IndoorBuildingDelegateFactory;
import mapsmodel.ParcelUtils;

public abstract class IndoorStateChangeListenerStub extends BinderBase implements IndoorStateChangeListener {
    public IndoorStateChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnIndoorStateChangeListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Code 1 is the argument-free state change, so nothing is read from the parcel.
        if (code == 1) {
            onIndoorStateChanged();
        } else if (code != 2) {
            return false;
        } else {
            // Code 2 carries one strong binder, which is turned into an IndoorBuildingDelegate and
            // passed to onIndoorBuildingFocused.
            IndoorBuildingDelegate indoorBuildingDelegate = IndoorBuildingDelegateFactory.asInterface(parcel.readStrongBinder());
            ParcelUtils.enforceNoDataAvail(parcel);
            onIndoorBuildingFocused(indoorBuildingDelegate);
        }
        // Both handled codes fall through to here. Unknown codes have already returned false.
        reply.writeNoException();
        return true;
    }
}
