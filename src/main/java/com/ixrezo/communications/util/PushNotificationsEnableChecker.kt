package com.ixrezo.communications.util

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Whether the user lets the app post notifications (the system's setting for the app).
 */
class PushNotificationsEnableChecker(private val context: Context) {
    fun arePushNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
