/*
 * Receives the outcomes of pending operations from the location service. Each callback carries an
 * integer status code together with either a PendingIntent or the affected geofence ids.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPendingOpCallback extends IInterface {
    void onPendingIntentUpdate(int statusCode, PendingIntent intent) throws RemoteException;

    void onAddResult(int statusCode, String[] geofenceIds) throws RemoteException;

    void onRemoveResult(int statusCode, String[] geofenceIds) throws RemoteException;
}
