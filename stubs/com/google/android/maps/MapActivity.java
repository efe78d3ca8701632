// Stand-in for the legacy Google Maps add-on (com.google.android.maps), which can't be had here.
package com.google.android.maps;

import android.app.Activity;

/** An activity that shows a MapView. */
public abstract class MapActivity extends Activity {

    /** Whether the activity shows route information (the add-on's terms ask apps to say so). */
    protected abstract boolean isRouteDisplayed();

    /** Whether the activity shows the device's location. */
    protected boolean isLocationDisplayed() {
        return false;
    }
}
