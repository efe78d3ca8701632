/*
 * Receives a broadcast and starts the processor service in boot mode, which schedules the daily
 * alarm again when notifications are enabled.
 */
package com.norbevia.android.modules.notification.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LocalNotificationBootCompleteBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LocalNotificationProcessorService.startForBoot(context);
    }
}
