/*
 * Client-side proxy that sends each camera-update request over the wrapped IBinder and returns the
 * remote result as an IObjectWrapper. Every method follows the same steps. It obtains a parcel
 * that already carries the interface token, then writes the arguments in declaration order. It
 * then transacts with that method's code, reads one strong binder from the reply, wraps it, and
 * recycles the reply.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.google.android.gms.dynamic.IObjectWrapper;
import mapsmodel.ParcelUtils;
import mapsmodel.ProxyBase;

public final class CameraUpdateFactoryDelegateProxy extends ProxyBase implements CameraUpdateFactoryDelegate {
    public CameraUpdateFactoryDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public final IObjectWrapper newLatLng(LatLng latLng) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.writeParcelable(data, latLng);
        // Code 8 must match the number the remote side assigns to newLatLng. Sending another
        // method's code would run that remote method against this parcel.
        Parcel reply = transactAndReadException(8, data);
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The reply is recycled only after the binder has been read, because a recycled parcel
        // must not be read again.
        reply.recycle();
        return wrapper;
    }

    @Override
    public final IObjectWrapper newCameraPosition(CameraPosition cameraPosition) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.writeParcelable(data, cameraPosition);
        // newCameraPosition uses code 7. The remote side reads one parcelable after the token,
        // mirroring this write.
        Parcel reply = transactAndReadException(7, data);
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final IObjectWrapper newLatLngBounds(LatLngBounds latLngBounds, int i) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.writeParcelable(data, latLngBounds);
        // The int follows the bounds, so the receiver must read the bounds first and the int
        // second.
        data.writeInt(i);
        Parcel reply = transactAndReadException(10, data);
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.writeParcelable(data, latLng);
        // The zoom is written as a float after the LatLng. For newLatLngZoom(latLng, 15f), the
        // parcel holds the token, then the LatLng, then 15.0.
        data.writeFloat(zoom);
        Parcel reply = transactAndReadException(9, data);
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}
