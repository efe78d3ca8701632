/*
 * Serializable bundle for a reservation widget: the reservation list result, the upcoming
 * reservation, its details, and raw bytes for a hotel image and a map. The accessors only store
 * and return references, and hasCompleteReservation tells whether both the upcoming reservation
 * and its details are set.
 */
package com.norbevia.android.common.model.widget;

import com.norbevia.android.common.model.reservation.common.remote.Reservation;
import com.norbevia.android.common.model.reservation.details.remote.ReservationDetails;
import com.norbevia.android.common.model.reservation.list.local.ReservationFormSuccessRemoteResult;

import java.io.Serializable;

/**
 * Model for storing data related to reservation widget
 */
public class ReservationWidgetData implements Serializable {

    /**
     * Java serialization writes every non-transient field, so each referenced type here must
     * itself be Serializable, or writing the object fails with NotSerializableException.
     */
    private ReservationFormSuccessRemoteResult reservations;

    private Reservation upcomingReservation;

    private ReservationDetails reservationDetails;

    // hotel image
    private byte[] hotelImage;

    private byte[] hotelMap;

    /**
     * True only when both fields are non-null; the reservations result and the byte arrays are not
     * checked.
     */
    public final boolean hasCompleteReservation() {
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

    /**
     * Returns the stored array itself, so writing into it changes this object's data; the same
     * holds for the map bytes.
     */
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
