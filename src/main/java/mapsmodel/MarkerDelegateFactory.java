package mapsmodel;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Turns the marker binder read from a request into a MarkerDelegate: the local object when it
 * lives in this process, else one whose asBinder is the remote binder. A null binder gives null.
 */
public final class MarkerDelegateFactory {
    private MarkerDelegateFactory() {
    }

    public static MarkerDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        return local instanceof MarkerDelegate ? (MarkerDelegate) local : () -> binder;
    }
}
