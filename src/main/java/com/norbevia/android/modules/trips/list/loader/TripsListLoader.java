package com.norbevia.android.modules.trips.list.loader;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.modules.trips.list.TripsListActivity;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * Loads the trips list: the trips list screen comes to the front (a running one is started again)
 * and loads the user's reservations from the server.
 */
public class TripsListLoader {

    private final Activity activity;

    public TripsListLoader(Activity activity) {
        this.activity = activity;
    }

    public void load() {
        activity.startActivity(new Intent(activity, TripsListActivity.class)
                .putExtra(IntentExtraKey.TRP_LIS_AUTO_UPDATE.getKey(), true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
