/*
 * Declares a binder-exposed callback that takes a ground overlay delegate; callers must handle
 * RemoteException.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import mapsmodel.GroundOverlayDelegate;

public interface AnimationCallbackListener extends IInterface {
    void animateWithCallback(GroundOverlayDelegate groundOverlayDelegate) throws RemoteException;
}
