package mapsmodel;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Turns the indoor building binder read from a request into a IndoorBuildingDelegate: the local object when it
 * lives in this process, else one whose asBinder is the remote binder. A null binder gives null.
 */
public final class IndoorBuildingDelegateFactory {
    private IndoorBuildingDelegateFactory() {
    }

    public static IndoorBuildingDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
        return local instanceof IndoorBuildingDelegate ? (IndoorBuildingDelegate) local : () -> binder;
    }
}
