/*
 * Receives incoming binder calls for MarkerDragListener. It maps transaction codes 1, 2 and 3 to
 * drag start, drag and drag end. Each decodes the marker binder the same way and then writes one
 * success header.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import mapsmodel.BinderBase;
import mapsmodel.MarkerDelegate;
import mapsmodel.MarkerDelegateFactory;
import mapsmodel.ParcelUtils;

public abstract class MarkerDragListenerStub extends BinderBase implements MarkerDragListener {
    public MarkerDragListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            // Code 1 marks the start of a drag. For all three codes the single strong binder
            // becomes a MarkerDelegate via MarkerDelegateFactory.
            MarkerDelegate markerDelegate = MarkerDelegateFactory.asInterface(parcel.readStrongBinder());
            ParcelUtils.enforceNoDataAvail(parcel);
            onMarkerDragStart(markerDelegate);
        } else if (code == 2) {
            // Code 2 is an in-progress drag update with the same payload as the start.
            MarkerDelegate markerDelegate = MarkerDelegateFactory.asInterface(parcel.readStrongBinder());
            ParcelUtils.enforceNoDataAvail(parcel);
            onMarkerDrag(markerDelegate);
        } else if (code != 3) {
            return false;
        } else {
            // Code 3 ends the drag and reads the same single binder payload.
            MarkerDelegate markerDelegate = MarkerDelegateFactory.asInterface(parcel.readStrongBinder());
            ParcelUtils.enforceNoDataAvail(parcel);
            onMarkerDragEnd(markerDelegate);
        }
        reply.writeNoException();
        return true;
    }
}
