/*
 * An immutable, Serializable snapshot of nine reservation values. Each value is copied once at
 * construction, either from a ReservationCard or from a Reservation. Both constructors read the
 * same getters into the same fields, so a change to one constructor should be mirrored in the
 * other.
 */
package com.norbevia.android.modules.reservation.details.model;

import com.norbevia.android.modules.common.card.ReservationCard;
import com.norbevia.android.modules.reservation.common.model.Reservation;
import com.norbevia.android.modules.reservation.common.model.ReservationState;

import java.io.Serializable;

public class ReservationDetailsParams implements Serializable {
    private final String hotelName;
    private final String country;
    private final String guestName;
    private final String itineraryId;
    private final String confirmationId;
    /**
     * This holds whatever getState returned, so it is null when the source's state is unset.
     */
    private final ReservationState reservationState;
    private final String reviewUrl;
    private final String encryptedChangeId;
    private final String guestEncryptedLastName;

    /**
     * Each getter is read once, so later changes to the card are not seen. A null card throws
     * NullPointerException at the first call.
     */
    public ReservationDetailsParams(final ReservationCard reservation) {
        hotelName = reservation.getHotelName();
        country = reservation.getCountry();
        // guestName is filled from getGuestEncryptedLastName, the same source as
        // guestEncryptedLastName, so getGuestName and getGuestEncryptedLastName return the same
        // value.
        guestName = reservation.getGuestEncryptedLastName();
        itineraryId = reservation.getItineraryId();
        confirmationId = reservation.getConfirmationId();
        reservationState = reservation.getState();
        reviewUrl = reservation.getReviewUrl();
        encryptedChangeId = reservation.getEncryptedChangeId();
        guestEncryptedLastName = reservation.getGuestEncryptedLastName();
    }
    
    public ReservationDetailsParams(Reservation reservation) {
        hotelName = reservation.getHotelName();
        country = reservation.getCountry();
        // As in the card constructor, guestName and guestEncryptedLastName both receive
        // getGuestEncryptedLastName.
        guestName = reservation.getGuestEncryptedLastName();
        itineraryId = reservation.getItineraryId();
        confirmationId = reservation.getConfirmationId();
        reservationState = reservation.getState();
        reviewUrl = reservation.getReviewUrl();
        encryptedChangeId = reservation.getEncryptedChangeId();
        guestEncryptedLastName = reservation.getGuestEncryptedLastName();
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getCountry() {
        return country;
    }

    public String getGuestName() {
        return guestName;
    }

    public String getItineraryId() {
        return itineraryId;
    }

    public String getConfirmationId() {
        return confirmationId;
    }

    public ReservationState getReservationState() {
        return reservationState;
    }

    public String getReviewUrl() {
        return reviewUrl;
    }

    public String getEncryptedChangeId() {
        return encryptedChangeId;
    }

    public String getGuestEncryptedLastName() {
        return guestEncryptedLastName;
    }

}
