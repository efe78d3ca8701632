/*
 * Creates the two notification channels the app posts to. This happens only on Android 8.0 (API
 * 26) and above, where channels exist; older versions need none, so nothing happens there.
 */
package com.norbevia.android.presentation.common.app.initializer.command;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.norbevia.android.presentation.common.app.initializer.exception.ApplicationInitException;

public class NotificationChannelInitCommand implements AppInitCommand {

    @Override
    public void execute(Context context) throws ApplicationInitException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager)context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            // A channel is created only when its ID is missing, so later runs keep any importance
            // or sound the user has changed. Changing the settings below has no effect on devices
            // where the channel already exists.
            if (notificationManager.getNotificationChannel("localCh_1") == null) {
                NotificationChannel marketingChannel = new NotificationChannel(
                    "localCh_1",
                    "Marketing",
                    NotificationManager.IMPORTANCE_DEFAULT
                );
                // Both channels get default importance, red lights and vibration; only their IDs
                // and names differ.
                marketingChannel.enableLights(true);
                marketingChannel.setLightColor(Color.RED);
                marketingChannel.enableVibration(true);
                notificationManager.createNotificationChannel(marketingChannel);
            }

            if (notificationManager.getNotificationChannel("localCh_2") == null) {
                NotificationChannel transactionalChannel = new NotificationChannel(
                    "localCh_2",
                    "Transactional",
                    NotificationManager.IMPORTANCE_DEFAULT
                );
                transactionalChannel.enableLights(true);
                transactionalChannel.setLightColor(Color.RED);
                transactionalChannel.enableVibration(true);
                notificationManager.createNotificationChannel(transactionalChannel);
            }
        }
    }

}
