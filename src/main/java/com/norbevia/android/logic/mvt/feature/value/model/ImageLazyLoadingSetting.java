package com.norbevia.android.logic.mvt.feature.value.model;

/**
 * Whether the cards' images load only once they come into view (an MVT setting).
 */
public class ImageLazyLoadingSetting {

    private final boolean enabled;

    public ImageLazyLoadingSetting(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
