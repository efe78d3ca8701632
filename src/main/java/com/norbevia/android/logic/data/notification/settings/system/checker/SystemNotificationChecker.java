package com.norbevia.android.logic.data.notification.settings.system.checker;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the device lets this app show notifications (the system's setting for the app).
 */
public final class SystemNotificationChecker {

    private SystemNotificationChecker() {
    }

    public static boolean isEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
