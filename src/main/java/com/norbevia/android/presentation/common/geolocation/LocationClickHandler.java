package com.norbevia.android.presentation.common.geolocation;

import android.app.Activity;
import android.location.Location;
import android.widget.Toast;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.geolocation.provider.MapLocationProvider;

/**
 * A tap on the map button: the device's location goes to the listener, or a notice says that it
 * is not known yet.
 */
public class LocationClickHandler {

    private final Activity activity;
    private final MapLocationProvider locationProvider;
    private final LocationObtainedListener listener;

    public LocationClickHandler(Activity activity, MapLocationProvider locationProvider, LocationObtainedListener listener) {
        this.activity = activity;
        this.locationProvider = locationProvider;
        this.listener = listener;
    }

    public void handleClick() {
        Location location = locationProvider.getLocation();
        if (location != null) {
            listener.onLocationObtained(location);
        } else {
            Toast.makeText(activity, R.string.trp_det_location_unknown, Toast.LENGTH_SHORT).show();
        }
    }
}
