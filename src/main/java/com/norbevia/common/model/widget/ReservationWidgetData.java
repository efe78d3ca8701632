/*
 * Serializable holder for the data behind a reservation widget: the reservation list result, the
 * upcoming reservation, its details, and raw bytes for a hotel image and map. Each part is set on
 * its own, and isComplete reports whether the two parts it checks are present.
 */
package com.norbevia.common.model.widget;

import com.norbevia.common.model.reservation.common.remote.Reservation;
import com.norbevia.common.model.reservation.details.remote.ReservationDetails;
import com.norbevia.common.model.reservation.list.local.ReservationFormSuccessRemoteResult;

import java.io.Serializable;

public class ReservationWidgetData implements Serializable {
    private ReservationFormSuccessRemoteResult reservations;
    private Reservation upcomingReservation;
    private ReservationDetails reservationDetails;
    /**
     * The setter stores the given array and the getter returns that same array, so a caller that
     * changes it changes this object's bytes too.
     */
    private byte[] hotelImage;
    private byte[] hotelMap;

    /**
     * Only the upcoming reservation and its details count; the reservation list and both byte
     * arrays may still be null when this returns true.
     */
    public boolean isComplete() {
        return upcomingReservation != null && reservationDetails != null;
    }

    public ReservationFormSuccessRemoteResult getReservations() {
        return reservations;
    }

    public void setReservations(ReservationFormSuccessRemoteResult reservations) {
        this.reservations = reservations;
    }

    public Reservation getUpcomingReservation() {
        return upcomingReservation;
    }

    public void setUpcomingReservation(Reservation upcomingReservation) {
        this.upcomingReservation = upcomingReservation;
    }

    public ReservationDetails getReservationDetails() {
        return reservationDetails;
    }

    public void setReservationDetails(ReservationDetails reservationDetails) {
        this.reservationDetails = reservationDetails;
    }

    public byte[] getHotelImage() {
        return hotelImage;
    }

    public void setHotelImage(byte[] hotelImage) {
        this.hotelImage = hotelImage;
    }

    public byte[] getHotelMap() {
        return hotelMap;
    }

    public void setHotelMap(byte[] hotelMap) {
        this.hotelMap = hotelMap;
    }
}
