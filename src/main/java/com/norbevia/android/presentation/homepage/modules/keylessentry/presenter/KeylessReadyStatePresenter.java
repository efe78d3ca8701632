package com.norbevia.android.presentation.homepage.modules.keylessentry.presenter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.norbevia.android.logic.keylessentry.KeylessEntry;
import com.norbevia.android.logic.time.TimeProvider;

/**
 * A keyless stay that is ready for check-in but has no card to show: the check-in time receiver
 * (registered while the home screen is resumed, see KeylessCheckInTimeNotificationManager) is told
 * that the stay's check-in time has come.
 */
public class KeylessReadyStatePresenter {

    private final LocalBroadcastManager broadcastManager;
    private final TimeProvider timeProvider;

    public KeylessReadyStatePresenter(LocalBroadcastManager broadcastManager, TimeProvider timeProvider) {
        this.broadcastManager = broadcastManager;
        this.timeProvider = timeProvider;
    }

    public void show(KeylessEntry entry) {
        Intent checkInTime = new Intent("reservation.time.arrive");
        checkInTime.putExtra("ReservationCheckInTime", timeProvider.now());
        broadcastManager.sendBroadcast(checkInTime);
    }
}
