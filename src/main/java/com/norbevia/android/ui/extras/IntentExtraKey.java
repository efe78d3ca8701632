package com.norbevia.android.ui.extras;

/**
 * Keys of the extras that a gallery is opened with.
 */
public enum IntentExtraKey {
    GALLERY_ALGO_REPORTING_ENABLED("GALLERY_ALGO_REPORTING_ENABLED");

    private final String key;

    IntentExtraKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
