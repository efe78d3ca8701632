/*
 * Binder interface with two no-argument notifications, each of which may throw RemoteException.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface CancelableCallback extends IInterface {
    void onCancel() throws RemoteException;

    void onFinish() throws RemoteException;
}
