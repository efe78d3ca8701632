/*
 * Decodes incoming map long-click transactions into onMapLongClick calls for a subclass to handle.
 * Only code 1 is accepted, and its parcel carries one LatLng built through LatLng.CREATOR.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import mapsmodel.BinderBase;
import mapsmodel.ParcelUtils;

public abstract class MapLongClickStub extends BinderBase implements MapLongClickListener {
    public MapLongClickStub() {
        super("com.google.android.gms.maps.internal.IOnMapLongClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // The LatLng must be read before the no-data check, so the check sees the parcel only
        // after its single payload has been consumed.
        LatLng latLng = ParcelUtils.createParcelable(parcel, LatLng.CREATOR);
        ParcelUtils.enforceNoDataAvail(parcel);
        onMapLongClick(latLng);
        reply.writeNoException();
        return true;
    }
}
