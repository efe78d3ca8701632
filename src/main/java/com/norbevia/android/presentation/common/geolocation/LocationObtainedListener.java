package com.norbevia.android.presentation.common.geolocation;

import android.location.Location;

/**
 * Told of the device's location once it is known.
 */
public interface LocationObtainedListener {

    void onLocationObtained(Location currentLocation);
}
