/*
 * Sends the post-survey request as an in-process broadcast and keeps the given receiver registered
 * only while the lifecycle owner is resumed. The constructor subscribes to the owner's lifecycle,
 * so register runs on each ON_RESUME and unregister on each ON_PAUSE.
 */
package com.norbevia.android.presentation.notification.local;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.norbevia.android.logic.analytics.AnalyticsTracker;

public class KeylessReservationPostSurveyNotificationManager implements LifecycleObserver {

    /**
     * Must match the action set in sendSurvey, or the registered receiver never matches the
     * broadcast.
     */
    private static final IntentFilter surveyFilter = new IntentFilter("KeylessReservationPostSurvey");

    LocalBroadcastManager broadcastManager;
    KeylessReservationPostSurveyBroadcastReceiver receiver;

    public KeylessReservationPostSurveyNotificationManager(LocalBroadcastManager notificationBroadcastManager,
                                                           KeylessReservationPostSurveyBroadcastReceiver postSurveyReceiver,
                                                           LifecycleOwner lifecycleOwner) {
        broadcastManager = notificationBroadcastManager;
        receiver = postSurveyReceiver;
        lifecycleOwner.getLifecycle().addObserver(this);

    }

    public void sendSurvey(Context context, int requestCode) {
        Intent surveyNotification = new Intent();
        surveyNotification.setAction("KeylessReservationPostSurvey");
        // Reads the stored checkout time, 0 if none was saved; the extra names must match the ones
        // KeylessReservationPostSurveyBroadcastReceiver reads.
        long checkOutTime = AnalyticsTracker.getInstance().getLong(AnalyticsTracker.PreferenceKey.KEYLESS_RESERVATIION_CHECK_OUT_TIME,
                context,
                0);
        surveyNotification.putExtra("ReservationCheckOutTime",
                checkOutTime);
        surveyNotification.putExtra("KeylessReservationRequestCode",
                requestCode);
        // Delivered through LocalBroadcastManager, so it reaches the receiver only if it is
        // registered at that moment, that is between ON_RESUME and ON_PAUSE.
        broadcastManager.sendBroadcast(surveyNotification);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void register() { broadcastManager.registerReceiver(receiver, surveyFilter); }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void unregister() {
        broadcastManager.unregisterReceiver(receiver);
    }
}
