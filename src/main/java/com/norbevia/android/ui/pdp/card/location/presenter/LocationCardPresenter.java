package com.norbevia.android.ui.pdp.card.location.presenter;

import com.norbevia.android.logic.geo.GeoCoordinates;

/**
 * The location card, told the device's location.
 */
public interface LocationCardPresenter {

    void onLocationReceived(GeoCoordinates coordinates);
}
