/*
 * Binder callback contract for the my-location button, returning a boolean to the caller.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface MyLocationButtonClickListener extends IInterface {
    boolean onMyLocationButtonClick() throws RemoteException;
}
