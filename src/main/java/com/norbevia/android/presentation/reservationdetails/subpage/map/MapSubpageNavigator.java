package com.norbevia.android.presentation.reservationdetails.subpage.map;

import android.location.Location;

import com.norbevia.android.logic.geo.GeoCoordinates;

/**
 * What the reservation's map page does for its view model: asks for the user's current location
 * and starts turn-by-turn navigation from there to the hotel, where the device can.
 */
public interface MapSubpageNavigator {

    boolean isTurnByTurnNavigationAvailable();

    void startTurnByTurnNavigation(Location lastLocation, GeoCoordinates navigationSearchLocation);

    void requestCurrentLocation();
}
