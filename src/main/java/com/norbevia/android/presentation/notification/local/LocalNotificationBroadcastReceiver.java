package com.norbevia.android.presentation.notification.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Processed when an alarm is triggered. Starts {@link LocalNotificationDisplayService} and delegates the alarm processing to
 * {@link LocalNotificationProcessorService}.
 */
public class LocalNotificationBroadcastReceiver extends BroadcastReceiver {
    public LocalNotificationBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The alarm extras, including the reservations-due flag, go to the display service; the
        // processor then books the next day's alarm.
        LocalNotificationDisplayService.startDisplayService(context, intent.getExtras());
        LocalNotificationProcessorService.startAlarmProcessing(context);
    }
}
