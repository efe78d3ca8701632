package com.ixrezo.bookings.androidcommon.permissions.sharedUI

import android.content.Context
import permissions.PermissionRequester

/**
 * What the app keeps about its push notification prompts: whether the push opt-in reminder banner
 * may still be shown (until the user dismisses it) and which screen last asked for the permission.
 */
class PushNotificationPersistenceSource(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun shouldShowBanner(): Boolean = !preferences.getBoolean(KEY_REMINDER_DISMISSED, false)

    fun onDismissPushOptIn() {
        preferences.edit().putBoolean(KEY_REMINDER_DISMISSED, true).apply()
    }

    fun setPushPromptSource(source: PermissionRequester.Source) {
        preferences.edit().putString(KEY_PROMPT_SOURCE, source.name).apply()
    }

    private companion object {
        const val PREFERENCES = "push_notification_persistence"
        const val KEY_REMINDER_DISMISSED = "push_opt_in_reminder_dismissed"
        const val KEY_PROMPT_SOURCE = "push_prompt_source"
    }
}
