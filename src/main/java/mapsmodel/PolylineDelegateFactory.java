package mapsmodel;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Turns the polyline binder read from a request into a PolylineDelegate: the local object when it
 * lives in this process, else one whose asBinder is the remote binder. A null binder gives null.
 */
public final class PolylineDelegateFactory {
    private PolylineDelegateFactory() {
    }

    public static PolylineDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
        return local instanceof PolylineDelegate ? (PolylineDelegate) local : () -> binder;
    }
}
