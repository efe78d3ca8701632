package com.norbevia.android.modules.common.location;

import android.content.Context;
import android.location.Location;

import com.norbevia.android.modules.common.geolocation.LocationAdapter;
import com.norbevia.android.modules.common.presenter.homepage.HomePageBaseActivity;
import com.norbevia.android.storage.local.LocalMessageStore;

/**
 * Keeps each new fix as the tracker's last known location, stores it for the next run and has the
 * home screen reload its page for it.
 */
public class LocationTrackerListener extends LocationAdapter {

    private final Context context;
    private final HomePageBaseActivity homePage;
    private LocationTracker tracker;

    public LocationTrackerListener(Context context, HomePageBaseActivity homePage) {
        this.context = context;
        this.homePage = homePage;
    }

    void setTracker(LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onLocationChanged(Location location) {
        String text = LocationTracker.toText(location);
        LocationTracker.setLastKnownLocation(text);
        LocalMessageStore.getInstance().write(LocalMessageStore.Key.LAST_KNOWN_LOCATION, text, context);
        if (tracker != null) {
            tracker.onFix();
        }
        homePage.onReload();
    }
}
