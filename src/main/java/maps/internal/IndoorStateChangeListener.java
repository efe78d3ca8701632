/*
 * Binder callback contract for indoor-view events: a building gaining focus, and a general state
 * change with no arguments.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import mapsmodel.IndoorBuildingDelegate;

public interface IndoorStateChangeListener extends IInterface {
    void onIndoorBuildingFocused(IndoorBuildingDelegate indoorBuildingDelegate) throws RemoteException;

    void onIndoorStateChanged() throws RemoteException;
}
