/*
 * Wraps a remote binder as a LocationChangeListener under the location-change listener descriptor
 * and adds no transactions of its own.
 */
package maps.internal;

import android.os.IBinder;

import mapsmodel.ProxyBase;

public final class LocationChangeListenerProxy extends ProxyBase implements LocationChangeListener {
    public LocationChangeListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IOnLocationChangeListener");
    }
}
