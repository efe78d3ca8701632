package com.norbevia.android.presentation.common.navigation.launcher;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.presentation.common.navigation.NavigationTarget;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * Leads from a screen that found reservations to the reservation list screen, which shows them
 * (the list screen by class name, as ReservationListNavigator opens it); or, with navigate(), hands
 * the reservation back to the screen that started this one as its result.
 */
public class ResultNavigator {

    private final Activity activity;
    private ReservationResult reservationResult;
    private boolean deepLinkEntry;
    private int resultCode;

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

    public void setReservationResult(ReservationResult reservationResult) {
        this.reservationResult = reservationResult;
    }

    public void setDeepLinkEntry(boolean deepLinkEntry) {
        this.deepLinkEntry = deepLinkEntry;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Sets the screen's result: the code, with the reservation (when one is set) and whether a deep
     * link opened the screen.
     */
    public void navigate() {
        Intent data = new Intent()
                .putExtra(IntentExtraKey.RESERVATION_RESULT.getKey(), reservationResult)
                .putExtra(shared.mobile.app.presentation.common.ExtraKey.FROM_DEEPLINK.getKey(), deepLinkEntry);
        activity.setResult(resultCode, data);
    }
}
