package com.norbevia.android.common.model.reservation.map;

import com.norbevia.android.modules.common.model.geolocation.Geolocation;

/**
 * Model object holding the data needed to display an upcoming reservation on a map
 */
public class UpcomingReservationMapModel {

    /**
     * Hotel location.
     */
    private Geolocation hotelLocation;

    /**
     * Current location of the user.
     */
    private Geolocation currentLocation;

    /**
     * Whether a route should be shown.
     */
    private boolean showRoute;

    /**
     * All fields start null or false until set. A false showRoute means no route unless a caller
     * sets it.
     */
    public Geolocation getHotelLocation() {
        return hotelLocation;
    }

    public void setHotelLocation(Geolocation hotelLocation) {
        this.hotelLocation = hotelLocation;
    }

    public Geolocation getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(Geolocation currentLocation) {
        this.currentLocation = currentLocation;
    }

    public final boolean isShowRoute() {
        return showRoute;
    }

    public void setShowRoute(boolean showRoute) {
        this.showRoute = showRoute;
    }
}
