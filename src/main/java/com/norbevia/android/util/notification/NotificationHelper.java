package com.norbevia.android.util.notification;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The app's notifications in the status bar.
 */
public final class NotificationHelper {

    private NotificationHelper() {
    }

    /**
     * Takes all of the app's notifications off the status bar (another user's belong to no one now).
     */
    public static void clearNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
