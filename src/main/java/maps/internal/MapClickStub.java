/*
 * Decodes incoming map-click transactions into onMapClick calls for a subclass to handle. Only
 * code 1 is accepted, and its parcel carries one LatLng built through LatLng.CREATOR.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import mapsmodel.BinderBase;
import mapsmodel.ParcelUtils;

public abstract class MapClickStub extends BinderBase implements MapClickListener {
    public MapClickStub() {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // The LatLng is read before the no-data check, so the check sees the parcel after its only
        // payload has been consumed.
        LatLng latLng = ParcelUtils.createParcelable(parcel, LatLng.CREATOR);
        ParcelUtils.enforceNoDataAvail(parcel);
        onMapClick(latLng);
        reply.writeNoException();
        return true;
    }
}
