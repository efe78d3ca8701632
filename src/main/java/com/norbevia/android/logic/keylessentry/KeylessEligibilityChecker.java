package com.norbevia.android.logic.keylessentry;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;

import java.util.List;

/**
 * Which of the user's reservations the home screen's keyless module asks the keyless entry service
 * about: the tree names no list of keyless hotels, so any booked hotel with an id (the service's
 * entry id) is asked about, and the service's answer decides.
 */
public class KeylessEligibilityChecker {

    /**
     * A list is eligible when its first reservation is of a hotel that is supported.
     */
    public boolean isEligible(List<Reservation> reservations) {
        return reservations != null && !reservations.isEmpty() && reservations.get(0) != null
                && isSupportedHotel(reservations.get(0).getHotelId());
    }

    public boolean isSupportedHotel(String hotelId) {
        return hotelId != null && !hotelId.trim().isEmpty();
    }
}
