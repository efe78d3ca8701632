/*
 * Ties a local broadcast receiver to the resume and pause events of whichever lifecycle adds this
 * as an observer. The receiver listens only for the "reservation.time.arrive" action through
 * LocalBroadcastManager.
 */
package com.norbevia.android.presentation.homepage.modules.keylessentry.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.norbevia.android.presentation.notification.local.KeylessReservationTimeBroadcastReceiver;

/**
 * Registers the reservation time receiver while the owner is resumed.
 */
public class KeylessCheckInTimeNotificationManager implements LifecycleObserver {

    private final KeylessReservationTimeBroadcastReceiver timeReceiver;
    private final LocalBroadcastManager broadcastManager;

    public KeylessCheckInTimeNotificationManager(KeylessReservationTimeBroadcastReceiver timeReceiver, LocalBroadcastManager broadcastManager) {
        this.timeReceiver = timeReceiver;
        this.broadcastManager = broadcastManager;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void registerForNotification() {
        // Each resume registers the receiver and the following pause unregisters it, so it gets no
        // broadcasts while the owner is paused.
        broadcastManager.registerReceiver(timeReceiver, new IntentFilter("reservation.time.arrive"));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void unregisterFromNotification() {
        broadcastManager.unregisterReceiver(timeReceiver);
    }
}
