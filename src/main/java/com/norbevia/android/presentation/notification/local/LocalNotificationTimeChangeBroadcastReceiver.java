package com.norbevia.android.presentation.notification.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Processes time changes. Delegates to {@link LocalNotificationProcessorService} to carry out the processing.
 */
public class LocalNotificationTimeChangeBroadcastReceiver extends BroadcastReceiver {
    public LocalNotificationTimeChangeBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The alarm is an absolute wall-clock time for local 10 am, so a clock or time zone change
        // needs it recomputed.
        LocalNotificationProcessorService.startOnTimeChange(context);
    }
}
