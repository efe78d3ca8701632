package com.norbevia.android.logic.session;

import com.norbevia.android.logic.preferences.PreferenceService;

/**
 * The re-boarding session: once started, the rewards screen is no longer due for this update.
 */
public class SessionService {

    private final PreferenceService preferenceService;

    public SessionService(PreferenceService preferenceService) {
        this.preferenceService = preferenceService;
    }

    public void start() {
        preferenceService.put(PreferenceService.PreferenceKey.UPDATED_APP, false);
    }
}
