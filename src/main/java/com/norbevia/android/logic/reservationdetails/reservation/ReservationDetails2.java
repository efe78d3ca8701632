package com.norbevia.android.logic.reservationdetails.reservation;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;

import java.io.Serializable;

/**
 * The trip that a details screen opened from outside (a notification, a link) shows: the
 * reservation's confirmation number, taken from the reservation at construction, with its hotel,
 * destination (the hotel's city) and stay, which the travel guide hub's header shows, and its
 * hotel's id (the home page's travel guide card asks for the guide of that hotel).
 */
public class ReservationDetails2 implements Serializable {

    private final String reservationId;
    private final String destinationName;
    private final String location;
    private final String hotelName;
    private final long checkInMillis;
    private final long checkOutMillis;
    private final String hotelId;

    public ReservationDetails2(Reservation reservation) {
        reservationId = reservation.getConfirmationId();
        destinationName = reservation.getCity();
        location = reservation.getLocation();
        hotelName = reservation.getHotelName();
        checkInMillis = reservation.getCheckInDate() == null ? 0 : reservation.getCheckInDate();
        checkOutMillis = reservation.getCheckOutDate() == null ? 0 : reservation.getCheckOutDate();
        hotelId = reservation.getHotelId();
    }

    public String getReservationId() {
        return reservationId;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getLocation() {
        return location;
    }

    public String getHotelName() {
        return hotelName;
    }

    public long getCheckInMillis() {
        return checkInMillis;
    }

    public long getCheckOutMillis() {
        return checkOutMillis;
    }

    public String getHotelId() {
        return hotelId;
    }
}
