/*
 * Receives incoming binder calls for a ground overlay click. It implements
 * AnimationCallbackListener, so the decoded overlay is delivered through animateWithCallback. It
 * is the kind of object passed to setOnGroundOverlayClickListener.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import mapsmodel.BinderBase;
import mapsmodel.GroundOverlayDelegate;
import mapsmodel.GroundOverlayDelegateFactory;
import mapsmodel.ParcelUtils;

public abstract class GroundOverlayClickListenerStub extends BinderBase implements AnimationCallbackListener {
    public GroundOverlayClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // The overlay arrives as a strong binder, and GroundOverlayDelegateFactory.asInterface
        // turns it into a GroundOverlayDelegate before the callback sees it.
        GroundOverlayDelegate groundOverlayDelegate = GroundOverlayDelegateFactory.asInterface(parcel.readStrongBinder());
        ParcelUtils.enforceNoDataAvail(parcel);
        animateWithCallback(groundOverlayDelegate);
        reply.writeNoException();
        return true;
    }
}
