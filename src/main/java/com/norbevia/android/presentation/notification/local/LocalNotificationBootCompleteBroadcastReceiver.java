package com.norbevia.android.presentation.notification.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Processed when the device is booted/restarted. Delegates to {@link LocalNotificationProcessorService} to carry out the processing.
 */
public class LocalNotificationBootCompleteBroadcastReceiver extends BroadcastReceiver {
    public LocalNotificationBootCompleteBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Alarms set through AlarmManager do not survive a reboot, so the daily alarm is scheduled
        // again here.
        LocalNotificationProcessorService.startOnBoot(context);
    }
}
