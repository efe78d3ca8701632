/*
 * Plain holder for a map of an upcoming reservation: the hotel's location, the current location
 * and whether to show a route between them.
 */
package com.norbevia.common.model.reservation.map;

import com.norbevia.common.model.common.geolocation.Geolocation;

public class UpcomingReservationMapModel {
    private Geolocation hotelLocation;
    private Geolocation currentLocation;
    /**
     * Defaults to false until setShowRoute is called.
     */
    private boolean showRoute;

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

    public boolean isShowRoute() {
        return showRoute;
    }

    public void setShowRoute(boolean showRoute) {
        this.showRoute = showRoute;
    }

}
