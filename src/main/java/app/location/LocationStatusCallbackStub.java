/*
 * Binder stub for ILocationStatusCallback. dispatchTransaction accepts only transaction code 1; it
 * reads a Status and then a Location from the incoming parcel, checks the end of the parcel, and
 * passes both to onLocationStatus, which subclasses implement.
 */
package app.location;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class LocationStatusCallbackStub extends BinderStub implements ILocationStatusCallback {
    public LocationStatusCallbackStub() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            // Returning false reports that this stub did not handle the transaction.
            return false;
        }
        // The Status must be read before the Location, matching the order in which the sender
        // wrote the fields.
        Status status = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
        Location location = (Location) ParcelUtils.readParcelable(data, Location.CREATOR);
        ParcelUtils.checkParcelEnd(data);
        onLocationStatus(status, location);
        return true;
    }
}
