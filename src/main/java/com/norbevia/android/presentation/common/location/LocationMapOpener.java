package com.norbevia.android.presentation.common.location;

import android.content.Context;

import com.norbevia.android.presentation.common.location.binder.MapFragmentBinder;
import com.norbevia.android.presentation.common.location.util.MapAvailabilityChecker;

/**
 * A tap on a place's map: with maps available and a container for them, the screen opens its place
 * in the map app.
 */
public class LocationMapOpener {

    private final Context context;
    private final MapFragmentBinder binder;
    private final LocationOpener opener;

    public LocationMapOpener(Context context, MapFragmentBinder binder, LocationOpener opener) {
        this.context = context;
        this.binder = binder;
        this.opener = opener;
    }

    public void openMap() {
        if (new MapAvailabilityChecker(context).isMapAvailable() && binder.hasContainer()) {
            opener.openLocation();
        }
    }
}
