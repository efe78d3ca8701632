package mapsmodel;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Turns the ground overlay binder read from a request into a GroundOverlayDelegate: the local object when it
 * lives in this process, else one whose asBinder is the remote binder. A null binder gives null.
 */
public final class GroundOverlayDelegateFactory {
    private GroundOverlayDelegateFactory() {
    }

    public static GroundOverlayDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
        return local instanceof GroundOverlayDelegate ? (GroundOverlayDelegate) local : () -> binder;
    }
}
