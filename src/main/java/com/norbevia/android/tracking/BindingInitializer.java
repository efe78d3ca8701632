package com.norbevia.android.tracking;

import timber.log.Timber;

/**
 * Readies the tracking of a screen's bound views, once per screen.
 */
public class BindingInitializer {

    private boolean initialized;

    public void init() {
        if (!initialized) {
            initialized = true;
            Timber.d("Binding tracking ready");
        }
    }
}
