package com.norbevia.android.presentation.common.location;

/**
 * A screen that opens its place in the device's map app.
 */
public interface LocationOpener {

    void openLocation();
}
