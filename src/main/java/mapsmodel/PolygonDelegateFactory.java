package mapsmodel;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Turns the polygon binder read from a request into a PolygonDelegate: the local object when it
 * lives in this process, else one whose asBinder is the remote binder. A null binder gives null.
 */
public final class PolygonDelegateFactory {
    private PolygonDelegateFactory() {
    }

    public static PolygonDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
        return local instanceof PolygonDelegate ? (PolygonDelegate) local : () -> binder;
    }
}
