/*
 * Receives incoming binder calls for CameraMoveListener. Code 1 runs onCameraMove and then writes
 * a success header into the reply.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import mapsmodel.BinderBase;

public abstract class CameraMoveListenerStub extends BinderBase implements CameraMoveListener {
    public CameraMoveListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Any code other than 1 returns false, and neither parcel is touched.
        if (code != 1) {
            return false;
        }
        onCameraMove();
        reply.writeNoException();
        return true;
    }
}
