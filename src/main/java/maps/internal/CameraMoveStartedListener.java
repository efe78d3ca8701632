/*
 * Binder callback contract for the start of a camera move, which carries one int reason.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface CameraMoveStartedListener extends IInterface {
    void onCameraMoveStarted(int i) throws RemoteException;
}
