package com.norbevia.android.logic.storage.pce;

import com.norbevia.android.logic.pce.settings.PceSettings;

/**
 * Keeps the latest PCE settings for the rest of the session.
 */
public class PceSettingsStore {

    private volatile PceSettings settings;

    public void save(PceSettings settings) {
        this.settings = settings;
    }

    public PceSettings get() {
        return settings;
    }
}
