/*
 * Contract for a location provider that is switched on with a LocationChangeListener and switched
 * off with no arguments.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface LocationSource extends IInterface {
    void activate(LocationChangeListener locationChangeListener) throws RemoteException;

    void deactivate() throws RemoteException;
}
