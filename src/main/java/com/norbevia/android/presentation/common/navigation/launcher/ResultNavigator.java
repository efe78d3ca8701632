package com.norbevia.android.presentation.common.navigation.launcher;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.presentation.common.navigation.NavigationTarget;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * Leads from a screen that found reservations to the reservation list screen, which shows them
 * (the list screen by class name, as ReservationListNavigator opens it).
 */
public class ResultNavigator {

    private final Activity activity;
    private ReservationResult reservationResult;

    public ResultNavigator(Activity activity) {
        this.activity = activity;
    }

    public ResultNavigator withResult(ReservationResult reservationResult) {
        this.reservationResult = reservationResult;
        return this;
    }

    public NavigationTarget build() {
        Intent intent = new Intent()
                .setClassName(activity, "com.norbevia.android.modules.reservation.list.presenter.ReservationListActivity")
                .putExtra(IntentExtraKey.RESERVATION_RESULT.getKey(), reservationResult);
        return new NavigationTarget(activity, intent, false);
    }
}
