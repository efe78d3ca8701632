package com.norbevia.android.ui.pdp.card.location.router;

/**
 * The location card's device location and map.
 */
public interface LocationCardRouter {

    void requestLocation();

    boolean hasLocationPermission();

    void openMap();
}
