package com.norbevia.android.logic.rewards;

import com.norbevia.android.logic.preferences.PreferenceService;

/**
 * Whether the rewards re-boarding screen is due: once, on the first open after an update.
 */
public class SessionService {

    private final PreferenceService preferenceService;

    public SessionService(PreferenceService preferenceService) {
        this.preferenceService = preferenceService;
    }

    public boolean isEligible() {
        return preferenceService.getBoolean(PreferenceService.PreferenceKey.UPDATED_APP, false);
    }
}
