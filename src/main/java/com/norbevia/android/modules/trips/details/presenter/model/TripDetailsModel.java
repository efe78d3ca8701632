/*
 * A mutable holder for one reservation's summary: its state, hotel name, currency, location, a
 * static map image URL and a thumbnail URL. Each field is read and written through a plain getter
 * and setter with no checks, so any field stays null until a caller sets it, and readers must
 * handle that.
 */
package com.norbevia.android.modules.trips.details.presenter.model;

import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.modules.reservation.common.model.ReservationState;

public class TripDetailsModel {

    private ReservationState reservationState;
    private String hotelName;
    private String currency;
    private Geolocation geolocation;
    /**
     * Kept as a ready URL string; nothing here derives it from the geolocation, so the two can
     * disagree if only one is updated.
     */
    private String staticMapUrl;
    private String thumbnailImageUrl;

    public ReservationState getReservationState() {
        return reservationState;
    }

    public void setReservationState(ReservationState reservationState) {
        this.reservationState = reservationState;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Geolocation getGeolocation() {
        return geolocation;
    }

    public void setGeolocation(Geolocation geolocation) {
        this.geolocation = geolocation;
    }

    public String getStaticMapUrl() {
        return staticMapUrl;
    }

    public void setStaticMapUrl(String staticMapUrl) {
        this.staticMapUrl = staticMapUrl;
    }

    public String getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }

    public void setThumbnailImageUrl(String thumbnailImageUrl) {
        this.thumbnailImageUrl = thumbnailImageUrl;
    }

}
