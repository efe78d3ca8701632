package com.norbevia.android.logic.api.reservation.stay;

/**
 * Whether the guest is staying now: the current time lies between check-in and check-out.
 */
public class CurrentStayVerifier {

    public boolean isWithinStay(long checkInDate, long checkOutDate) {
        long now = System.currentTimeMillis();
        return now >= checkInDate && now < checkOutDate;
    }
}
