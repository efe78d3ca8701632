/*
 * Removes the INITIAL_NOTIFICATION_HAS_BEEN_SHOWN and FIRST_APP_OPEN preferences each time it
 * runs. The onboarding screens read FIRST_APP_OPEN_NEW_FLAG instead, which this command leaves
 * alone.
 */
package com.norbevia.android.presentation.common.app.initializer.command;

import android.content.Context;

import com.norbevia.android.logic.preferences.PreferenceService;

public final class CleanOldNotificationCommand implements AppInitCommand {

    private final PreferenceService preferenceService;

    public CleanOldNotificationCommand(PreferenceService preferenceService) {
        this.preferenceService = preferenceService;
    }

    @Override
    public void execute(Context context) {
        preferenceService.remove(PreferenceService.PreferenceKey.INITIAL_NOTIFICATION_HAS_BEEN_SHOWN);
        preferenceService.remove(PreferenceService.PreferenceKey.FIRST_APP_OPEN);
    }
}
