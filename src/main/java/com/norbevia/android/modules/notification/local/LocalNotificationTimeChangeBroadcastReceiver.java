/*
 * Receives a broadcast and starts the processor service in time-change mode, which reschedules or
 * cancels the alarm for the new clock.
 */
package com.norbevia.android.modules.notification.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LocalNotificationTimeChangeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LocalNotificationProcessorService.startForTimeChange(context);
    }
}
