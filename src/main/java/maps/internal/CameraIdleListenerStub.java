/*
 * Receives incoming binder calls for CameraIdleListener. A transaction with code 1 runs the
 * subclass's onCameraIdle and then writes a success header into the reply.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import mapsmodel.BinderBase;

public abstract class CameraIdleListenerStub extends BinderBase implements CameraIdleListener {
    public CameraIdleListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Only code 1 is handled. Any other code returns false without reading or writing either
        // parcel.
        if (code != 1) {
            return false;
        }
        onCameraIdle();
        reply.writeNoException();
        return true;
    }
}
