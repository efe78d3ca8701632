package mapsmodel;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Turns the circle binder read from a request into a CircleDelegate: the local object when it
 * lives in this process, else one whose asBinder is the remote binder. A null binder gives null.
 */
public final class CircleDelegateFactory {
    private CircleDelegateFactory() {
    }

    public static CircleDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
        return local instanceof CircleDelegate ? (CircleDelegate) local : () -> binder;
    }
}
