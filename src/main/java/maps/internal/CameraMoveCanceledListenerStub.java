/*
 * Receives incoming binder calls for CameraMoveCanceledListener. Code 1 invokes the subclass's
 * onCameraMoveCanceled and marks the reply as exception-free.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import mapsmodel.BinderBase;

public abstract class CameraMoveCanceledListenerStub extends BinderBase implements CameraMoveCanceledListener {
    public CameraMoveCanceledListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveCanceledListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // This message carries no arguments, so nothing is read from the parcel before the
        // callback runs.
        if (code != 1) {
            return false;
        }
        onCameraMoveCanceled();
        reply.writeNoException();
        return true;
    }
}
