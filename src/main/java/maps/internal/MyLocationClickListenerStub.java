/*
 * Receives incoming binder calls for MyLocationClickListener. It rebuilds the Location from the
 * parcel and passes it to onMyLocationClick.
 */
package maps.internal;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import mapsmodel.BinderBase;
import mapsmodel.ParcelUtils;

public abstract class MyLocationClickListenerStub extends BinderBase implements MyLocationClickListener {
    public MyLocationClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // The Location is rebuilt through Location.CREATOR by ParcelUtils.createParcelable, then
        // checked with enforceNoDataAvail before use.
        Location location = ParcelUtils.createParcelable(parcel, Location.CREATOR);
        ParcelUtils.enforceNoDataAvail(parcel);
        onMyLocationClick(location);
        reply.writeNoException();
        return true;
    }
}
