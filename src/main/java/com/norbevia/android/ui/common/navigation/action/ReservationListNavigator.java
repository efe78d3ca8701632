package com.norbevia.android.ui.common.navigation.action;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * Opens the reservation list screen on a tab, with the reservations already retrieved (if any) and
 * whether the user came from outside the app.
 */
public class ReservationListNavigator {

    private final Activity activity;
    private boolean openedExternally;
    private ReservationResult reservationResult;
    private int selectedTab;

    public ReservationListNavigator(Activity activity) {
        this.activity = activity;
    }

    public void setOpenedExternally(boolean openedExternally) {
        this.openedExternally = openedExternally;
    }

    public void setReservationResult(ReservationResult reservationResult) {
        this.reservationResult = reservationResult;
    }

    /**
     * The list screen opens on its first tab (upcoming); no extra names another.
     */
    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    public void navigate() {
        Intent intent = new Intent()
                .setClassName(activity, "com.norbevia.android.modules.reservation.list.presenter.ReservationListActivity")
                .putExtra(IntentExtraKey.FROM_LOCAL_NOTIFICATION.getKey(), openedExternally);
        if (reservationResult != null) {
            intent.putExtra(IntentExtraKey.RESERVATION_RESULT.getKey(), reservationResult);
        }
        activity.startActivity(intent);
    }
}
