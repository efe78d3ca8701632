/*
 * Binder callback contract reporting a circle click, with the circle passed as a CircleDelegate.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import mapsmodel.CircleDelegate;

public interface CircleClickListener extends IInterface {
    void onCircleClick(CircleDelegate circleDelegate) throws RemoteException;
}
