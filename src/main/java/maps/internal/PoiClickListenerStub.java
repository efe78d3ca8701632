/*
 * Receives incoming binder calls for PoiClickListener. It rebuilds the PointOfInterest from the
 * parcel and passes it to onPoiClick.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.PointOfInterest;

import mapsmodel.BinderBase;
import mapsmodel.ParcelUtils;

public abstract class PoiClickListenerStub extends BinderBase implements PoiClickListener {
    public PoiClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPoiClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // The value is rebuilt as a parcelable through PointOfInterest.CREATOR, not received as a
        // binder reference like the shape listeners.
        PointOfInterest pointOfInterest = ParcelUtils.createParcelable(parcel, PointOfInterest.CREATOR);
        ParcelUtils.enforceNoDataAvail(parcel);
        onPoiClick(pointOfInterest);
        reply.writeNoException();
        return true;
    }
}
