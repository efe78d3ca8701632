package com.norbevia.android.ui.common.share.action.tracked.target;

import android.app.Activity;

/**
 * A share reported for the trips pages.
 */
public class TripsShareTarget implements ShareTarget {

    public TripsShareTarget(Activity activity) {
    }

    @Override
    public String getName() {
        return "Trips";
    }
}
