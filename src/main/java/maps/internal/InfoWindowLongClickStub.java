package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import mapsmodel.BinderBase;
import mapsmodel.MarkerDelegate;
import mapsmodel.MarkerDelegateFactory;
import mapsmodel.ParcelUtils;

/**
 * Binder stub that turns incoming transaction code 1 into onInfoWindowLongClick. The descriptor
 * string must match the one the calling side uses.
 */
public abstract class InfoWindowLongClickStub extends BinderBase implements InfoWindowLongClickListener {
    public InfoWindowLongClickStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Any code other than 1 is reported as unhandled.
        if (i != 1) {
            return false;
        }
        MarkerDelegate markerDelegate = MarkerDelegateFactory.asInterface(parcel.readStrongBinder());
        ParcelUtils.enforceNoDataAvail(parcel);
        onInfoWindowLongClick(markerDelegate);
        parcel2.writeNoException();
        return true;
    }
}
