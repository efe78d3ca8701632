/*
 * Dispatches snapshot callbacks from binder transactions to a subclass. Code 1 unparcels a Bitmap
 * for onSnapshotReady, while code 2 reads a binder and wraps it as an IObjectWrapper for
 * onSnapshotReadyWrapped. Any other code returns false before a reply is written.
 */
package maps.internal;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.RemoteException;

import mapsmodel.BinderBase;
import mapsmodel.ParcelUtils;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class SnapshotReadyStub extends BinderBase implements SnapshotReadyListener {
    public SnapshotReadyStub() {
        super("com.google.android.gms.maps.internal.ISnapshotReadyCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            Bitmap bitmap = ParcelUtils.createParcelable(parcel, Bitmap.CREATOR);
            ParcelUtils.enforceNoDataAvail(parcel);
            onSnapshotReady(bitmap);
        } else if (code != 2) {
            return false;
        } else {
            IObjectWrapper objectWrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
            ParcelUtils.enforceNoDataAvail(parcel);
            onSnapshotReadyWrapped(objectWrapper);
        }
        // Both handled codes share this exception-free reply, which is written only after the
        // callback has returned without throwing.
        reply.writeNoException();
        return true;
    }
}
