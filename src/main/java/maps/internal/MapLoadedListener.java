/*
 * Binder callback interface with one no-argument method, which MapLoadedStub invokes on
 * transaction code 1.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface MapLoadedListener extends IInterface {
    void onMapLoaded() throws RemoteException;
}
