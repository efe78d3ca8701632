package com.norbevia.android.logic.searchoptions.model;

/**
 * Where a search looks: at the destination given, or around the device's location.
 */
public enum LocationOption {
    GIVEN_LOCATION,
    CURRENT_LOCATION
}
