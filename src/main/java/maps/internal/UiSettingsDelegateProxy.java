/*
 * Client-side proxy that forwards each UI-setting toggle to a remote settings delegate as its own
 * binder transaction. Every setter follows the same steps: obtain a parcel holding the interface
 * token, write the boolean as an int (1 for true, 0 for false), and send it under the transaction
 * code for that setting. The class has no fields, so it keeps no local copy of any setting and
 * cannot report current values.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import mapsmodel.ProxyBase;

public final class UiSettingsDelegateProxy extends ProxyBase implements UiSettingsDelegate {
    public UiSettingsDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }

    /**
     * Each setter uses a distinct code fixed by the remote interface; swapping two codes would
     * toggle the wrong setting without any error on this side.
     */
    @Override
    public final void setCompassEnabled(boolean enabled) throws RemoteException {
        Parcel obtainParcel = obtainAndWriteInterfaceToken();
        obtainParcel.writeInt(enabled ? 1 : 0);
        // Only the reply's exception header is read back; the setter returns no value.
        transactAndReadExceptionReturnVoid(4, obtainParcel);
    }

    /**
     * Code 8 with enabled=true sends a parcel holding the token followed by the int 1.
     */
    @Override
    public final void setRotateGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel obtainParcel = obtainAndWriteInterfaceToken();
        obtainParcel.writeInt(enabled ? 1 : 0);
        transactAndReadExceptionReturnVoid(8, obtainParcel);
    }

    @Override
    public final void setScrollGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel obtainParcel = obtainAndWriteInterfaceToken();
        obtainParcel.writeInt(enabled ? 1 : 0);
        transactAndReadExceptionReturnVoid(18, obtainParcel);
    }

    /**
     * Uses code 6, which must stay distinct from the other gesture setters so the remote side can
     * tell them apart.
     */
    @Override
    public final void setTiltGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel obtainParcel = obtainAndWriteInterfaceToken();
        obtainParcel.writeInt(enabled ? 1 : 0);
        transactAndReadExceptionReturnVoid(6, obtainParcel);
    }

    @Override
    public final void setZoomControlsEnabled(boolean enabled) throws RemoteException {
        Parcel obtainParcel = obtainAndWriteInterfaceToken();
        obtainParcel.writeInt(enabled ? 1 : 0);
        transactAndReadExceptionReturnVoid(5, obtainParcel);
    }

    @Override
    public final void setZoomGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel obtainParcel = obtainAndWriteInterfaceToken();
        obtainParcel.writeInt(enabled ? 1 : 0);
        transactAndReadExceptionReturnVoid(3, obtainParcel);
    }

    /**
     * Code 7 is sent as a single transaction, so the remote side alone decides whether the change
     * takes effect.
     */
    @Override
    public final void setMyLocationButtonEnabled(boolean enabled) throws RemoteException {
        Parcel obtainParcel = obtainAndWriteInterfaceToken();
        obtainParcel.writeInt(enabled ? 1 : 0);
        transactAndReadExceptionReturnVoid(7, obtainParcel);
    }

    @Override
    public final void setIndoorLevelPickerEnabled(boolean enabled) throws RemoteException {
        Parcel obtainParcel = obtainAndWriteInterfaceToken();
        obtainParcel.writeInt(enabled ? 1 : 0);
        transactAndReadExceptionReturnVoid(1, obtainParcel);
    }

    /**
     * Code 16 is sent with the same one-int payload as every other setter here.
     */
    @Override
    public final void setMapToolbarEnabled(boolean enabled) throws RemoteException {
        Parcel obtainParcel = obtainAndWriteInterfaceToken();
        obtainParcel.writeInt(enabled ? 1 : 0);
        transactAndReadExceptionReturnVoid(16, obtainParcel);
    }

    /**
     * Sent as a single transaction with code 2 instead of calling the individual gesture setters,
     * so any fan-out to specific gestures happens on the remote side.
     */
    @Override
    public final void setAllGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel obtainParcel = obtainAndWriteInterfaceToken();
        obtainParcel.writeInt(enabled ? 1 : 0);
        transactAndReadExceptionReturnVoid(2, obtainParcel);
    }

    /**
     * Code 20 is the highest code used by this proxy, and the setter follows the same encoding as
     * the others.
     */
    @Override
    public final void setLogoEnabled(boolean enabled) throws RemoteException {
        Parcel obtainParcel = obtainAndWriteInterfaceToken();
        obtainParcel.writeInt(enabled ? 1 : 0);
        transactAndReadExceptionReturnVoid(20, obtainParcel);
    }
}
