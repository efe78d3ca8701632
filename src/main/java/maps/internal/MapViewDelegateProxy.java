/*
 * Client-side proxy that forwards a map view's setup and lifecycle calls over the wrapped IBinder,
 * with one transaction code per method. Calls that carry a Bundle write it after the interface
 * token. The argument-free lifecycle calls send the token alone. Only onSaveInstanceState and
 * getView read from the reply. The rest go through transactAndReadExceptionReturnVoid and read
 * nothing themselves.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import mapsmodel.ParcelUtils;
import mapsmodel.ProxyBase;

public final class MapViewDelegateProxy extends ProxyBase implements MapViewDelegate {
    public MapViewDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapViewDelegate");
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.writeParcelable(data, bundle);
        // onCreate uses code 2, and onInit uses code 10 with the same Bundle-only layout. The
        // codes, not the payloads, tell the two apart remotely.
        transactAndReadExceptionReturnVoid(2, data);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.writeParcelable(data, bundle);
        Parcel reply = transactAndReadException(7, data);
        // The remote side writes an int flag first. A nonzero flag means Bundle contents follow,
        // and they are read into the caller's own Bundle, updating it in place. Zero leaves the
        // Bundle as the caller passed it.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        // The reply is recycled on both branches of the flag check.
        reply.recycle();
    }

    @Override
    public final void getMapAsync(OnMapReadyListener onMapReadyListener) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.writeStrongInterface(data, onMapReadyListener);
        // No result is read here. Code 9 only delivers the listener.
        transactAndReadExceptionReturnVoid(9, data);
    }

    @Override
    public final IObjectWrapper getView() throws RemoteException {
        // Only the interface token is sent. The view comes back as a binder that is wrapped as an
        // IObjectWrapper before the reply is recycled.
        Parcel reply = transactAndReadException(8, obtainAndWriteInterfaceToken());
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final void onInit(Bundle bundle) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.writeParcelable(data, bundle);
        transactAndReadExceptionReturnVoid(10, data);
    }

    /**
     * The lifecycle codes are 3 resume, 4 pause, 5 destroy, 6 low memory, 11 exit ambient, 12
     * start and 13 stop. Each must match the remote numbering, since a shared code would reach the
     * same remote handler.
     */
    @Override
    public final void onDestroy() throws RemoteException {
        transactAndReadExceptionReturnVoid(5, obtainAndWriteInterfaceToken());
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        transactAndReadExceptionReturnVoid(6, obtainAndWriteInterfaceToken());
    }

    @Override
    public final void onPause() throws RemoteException {
        transactAndReadExceptionReturnVoid(4, obtainAndWriteInterfaceToken());
    }

    @Override
    public final void onResume() throws RemoteException {
        transactAndReadExceptionReturnVoid(3, obtainAndWriteInterfaceToken());
    }

    @Override
    public final void onStart() throws RemoteException {
        transactAndReadExceptionReturnVoid(12, obtainAndWriteInterfaceToken());
    }

    @Override
    public final void onStop() throws RemoteException {
        transactAndReadExceptionReturnVoid(13, obtainAndWriteInterfaceToken());
    }

    @Override
    public final void onExitAmbient() throws RemoteException {
        transactAndReadExceptionReturnVoid(11, obtainAndWriteInterfaceToken());
    }
}
