/*
 * Binder callback interface offering two ways to deliver a snapshot, a Bitmap or an
 * IObjectWrapper; SnapshotReadyStub routes transaction codes 1 and 2 to them.
 */
package maps.internal;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface SnapshotReadyListener extends IInterface {
    void onSnapshotReady(Bitmap bitmap) throws RemoteException;

    void onSnapshotReadyWrapped(IObjectWrapper objectWrapper) throws RemoteException;
}
