package com.norbevia.android.g.b.u.b;

import android.app.Activity;

/**
 * A screen's cache of the reservations it retrieves. No file of the tree names a call on it.
 */
public class ReservationCache {

    private final Activity activity;

    public ReservationCache(Activity activity) {
        this.activity = activity;
    }
}
