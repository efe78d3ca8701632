package com.norbevia.android.modules.common.geolocation.service;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.util.Log;

import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.modules.common.geolocation.GpsUtil;
import com.norbevia.android.modules.common.geolocation.LocationAdapter;
import com.norbevia.common.model.common.geolocation.Geolocation;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

import java.util.Observable;
import java.util.TimerTask;

/**
 * Service to return geolocation.
 */
public class GeolocationService extends Observable {

    private static final String LOG_TAG = "GeolocationService";

    /**
     * Uses the last known location from the gps or network provider. If none is available, requests a location
     * update from the best fine accuracy provider, giving up after a configured timeout. Notifies observers about the
     * retrieved location (null in case location is unavailable or location usage is not enabled).
     * 
     * Clients can watch this class and implement an Observer to react to updates when they become available.
     * 
     * @param context
     *            context of calling application
     */
    public void lookupLocation(final Context context) {
        // Both GPS settings and the preference must allow location. The preference counts as
        // allowed when it has never been set. Otherwise observers receive null synchronously.
        if (GpsUtil.verifyGPSSettingsEnabled(context)
                && PreferenceService.getInstance().getBooleanPreference(
                        PreferenceService.PreferenceKey.LOCATION_USAGE_ALLOWED, context, true)) {
            final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // GPS is tried first, then network. Either cached fix is delivered synchronously, and
            // no listener or timeout is registered.
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (location != null) {
                Log.d(LOG_TAG, "Using last known location. provider: " + location.getProvider());
                this.setChanged();
                this.notifyObservers(createGeolocation(location));
                return;
            }
            // fall back to the network provider
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            if (location != null) {
                Log.d(LOG_TAG, "Using last known location. provider: " + location.getProvider());
                this.setChanged();
                this.notifyObservers(createGeolocation(location));
                return;
            }

            Log.d(LOG_TAG, "Last known location not available.");
            // Bound to the calling thread's looper, so that thread must have one, and the timeout
            // runs there. The TimerTask is used only as a Runnable.
            Handler handler = new Handler();
            final LocationListener locationListener = createLocationChangeListener(locationManager, handler);
            // Parsed as milliseconds for postDelayed. A non-numeric config value throws
            // NumberFormatException.
            final Long timeout = Long.parseLong(ConfigurationProvider.getConfigValue(ConfigurationKey.GPS_LOCATION_TIMEOUT));

            TimerTask timerTask = createTimerTask(locationManager, locationListener);
            handler.postDelayed(timerTask, timeout);

            final Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            final String provider = locationManager.getBestProvider(criteria, true);
            // A minimum time of 0 and distance of 0 request the first fix as soon as the provider
            // has one.
            locationManager.requestLocationUpdates(provider, 0L, 0.0F, locationListener);
        } else {
            // Observable ignores notifyObservers unless setChanged was called first.
            setChanged();
            notifyObservers(null);
        }
    }

    private TimerTask createTimerTask(final LocationManager locationManager, final LocationListener locationListener) {
        TimerTask timerTask = new TimerTask() {

            @Override
            public void run() {
                // Unregisters the listener before observers receive null, so no fix is delivered
                // after the timeout fires.
                locationManager.removeUpdates(locationListener);
                setChanged();
                notifyObservers(null);
                Log.d(LOG_TAG, "GPS_LOCATION_TIMEOUT reached. Removing location listener, notifying observers.");
            }
        };

        return timerTask;
    }

    private LocationListener createLocationChangeListener(final LocationManager locationManager,
            final Handler timeoutHandler) {
        LocationListener locationListener = new LocationAdapter() {
            @Override
            public void onLocationChanged(final Location location) {
                // Unregisters itself and drops the pending timeout so that only the first fix is reported.
                timeoutHandler.removeCallbacksAndMessages(null);
                locationManager.removeUpdates(this);
                setChanged();
                notifyObservers(createGeolocation(location));
                Log.d(LOG_TAG, "onLocationChanged provider: " + location.getProvider());
            }
        };

        return locationListener;
    }

    /**
     * Takes a lat,lng Location object and creates the returned Geolocation dto out of it.
     * 
     * @param location
     *            location
     * @return the Geolocation
     */
    private Geolocation createGeolocation(final Location location) {
        // Latitude and longitude are boxed into Doubles for the Geolocation constructor.
        return new Geolocation(Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()));
    }

}
