/*
 * Declares the remote location service as an IInterface. It covers current and last location
 * queries, location updates registered with zzdb or zzdf requests or a PendingIntent, and adding
 * and removing geofences. Pending-intent and geofence operations report back through
 * IPendingOpCallback, and the callback-style location queries report through
 * ILocationStatusCallback. Every method can throw RemoteException.
 */
package app.location;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzdb;
import com.google.android.gms.internal.location.zzdf;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationRequest;

import common.CancelToken;

public interface ILocationService extends IInterface {

    @Deprecated
    CancelToken getCurrentLocation(CurrentLocationRequest request, ILocationStatusCallback callback) throws RemoteException;

    void requestLocationUpdatesInternal(zzdb request, com.google.android.gms.common.api.internal.h_2 listener) throws RemoteException;

    /**
     * Compared with requestLocationUpdatesInternal, this takes an explicit LocationRequest
     * alongside the zzdb request.
     */
    void requestLocationUpdates(zzdb request, LocationRequest locationRequest, com.google.android.gms.common.api.internal.h_2 callback) throws RemoteException;

    void requestLocationUpdatesByIntent(PendingIntent intent, IPendingOpCallback callback, String packageName) throws RemoteException;

    void removeGeofences(String[] geofenceIds, IPendingOpCallback callback, String packageName) throws RemoteException;

    void addGeofences(GeofencingRequest request, PendingIntent intent, IPendingOpCallback callback) throws RemoteException;

    @Deprecated
    void updateLocationSettings(zzdf request) throws RemoteException;

    @Deprecated
    void getLastLocationWithCallback(LastLocationRequest request, ILocationStatusCallback callback) throws RemoteException;

    @Deprecated
    Location getLastLocation() throws RemoteException;
}
