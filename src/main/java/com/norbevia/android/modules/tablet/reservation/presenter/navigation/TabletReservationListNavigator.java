package com.norbevia.android.modules.tablet.reservation.presenter.navigation;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.modules.tablet.reservation.list.presenter.TabletReservationListActivity;

/**
 * Opens the tablet reservation list. The two flags (false and true from the drawer) are not read:
 * the tablet list takes no extra for them.
 */
public class TabletReservationListNavigator {

    private final Activity activity;

    public TabletReservationListNavigator(Activity activity, boolean openedExternally, boolean refresh) {
        this.activity = activity;
    }

    public void navigate() {
        activity.startActivity(new Intent(activity, TabletReservationListActivity.class));
    }
}
