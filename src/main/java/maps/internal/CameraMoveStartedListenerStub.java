/*
 * Receives incoming binder calls for CameraMoveStartedListener. It unpacks the single int argument
 * and hands it to the subclass's onCameraMoveStarted.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import mapsmodel.BinderBase;
import mapsmodel.ParcelUtils;

public abstract class CameraMoveStartedListenerStub extends BinderBase implements CameraMoveStartedListener {
    public CameraMoveStartedListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // The int is read first and passed on unchanged, so a sender that writes 3 results in
        // onCameraMoveStarted(3).
        int reason = parcel.readInt();
        ParcelUtils.enforceNoDataAvail(parcel);
        onCameraMoveStarted(reason);
        // The success header is written only after the callback returns, so an exception thrown by
        // the callback skips it.
        reply.writeNoException();
        return true;
    }
}
