package com.norbevia.android.ui.common.location;

import android.location.Location;

/**
 * Asks the device once for its location.
 */
public interface LocationProvider {

    void setLocationListener(LocationListener listener);

    void requestLocation();

    /**
     * Hears the location asked for.
     */
    interface LocationListener {

        void onLocation(Location location);
    }
}
