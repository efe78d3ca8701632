package com.norbevia.android.logic.user;

import com.norbevia.android.logic.preferences.PreferenceService;

/**
 * The user's own settings in the app.
 */
public final class UserPreferences {

    private static final UserPreferences INSTANCE = new UserPreferences();

    private UserPreferences() {
    }

    public static UserPreferences getInstance() {
        return INSTANCE;
    }

    /**
     * The user's notification setting: the push notifications switch (the reservation reminders'
     * own switch was folded into it), on until the user turns it off.
     */
    public boolean isNotificationEnabled() {
        return PreferenceService.getInstance().getBoolean(PreferenceService.PreferenceKey.PUSH_NOTIFICATION_ENABLED, true);
    }
}
