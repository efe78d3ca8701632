package com.norbevia.android.logic.placement;

/**
 * Where on a page a hotel was saved or removed, by its reported value.
 */
public enum TrackingPlacement {
    PDP("PDP"),
    PDP_HEADER("PDP header");

    private final String value;

    TrackingPlacement(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
