/*
 * Target of the daily alarm: starts the display service to post today's due reservation, then the
 * processor service to schedule the next alarm.
 */
package com.norbevia.android.modules.notification.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LocalNotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LocalNotificationDisplayService.start(context);
        LocalNotificationProcessorService.startForAlarm(context);
    }
}
