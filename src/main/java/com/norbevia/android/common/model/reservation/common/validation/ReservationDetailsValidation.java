/*
 * Static presence checks on a reservation details result, one for each section: dates, rooms,
 * hotel, price and payment information. Each check returns false when the result itself fails the
 * first helper call, and the private constructor prevents instances.
 */
package com.norbevia.android.common.model.reservation.common.validation;

import com.norbevia.android.common.util.CollectionUtils;
import com.norbevia.android.common.model.reservation.details.remote.ReservationDetails;

public final class ReservationDetailsValidation {

    private ReservationDetailsValidation() {
    }

    public static boolean hasDates(ReservationDetails remoteResult) {
        // The && short-circuits, so getDates never runs when the helper rejects the result. Every
        // method below repeats this pattern.
        return CollectionUtils.isNotNull(remoteResult) && CollectionUtils.isNotNull(remoteResult.getDates());
    }

    public static boolean hasRooms(ReservationDetails remoteResult) {
        return CollectionUtils.isNotNull(remoteResult) && CollectionUtils.isNotNull(remoteResult.getRooms());
    }

    public static boolean hasHotel(ReservationDetails remoteResult) {
        return CollectionUtils.isNotNull(remoteResult) && CollectionUtils.isNotNull(remoteResult.getHotel());
    }

    public static boolean hasPrice(ReservationDetails remoteResult) {
        return CollectionUtils.isNotNull(remoteResult) && CollectionUtils.isNotNull(remoteResult.getPrice());
    }
    
    public static boolean hasPaymentInformation(ReservationDetails remoteResult) {
        return CollectionUtils.isNotNull(remoteResult) && CollectionUtils.isNotNull(remoteResult.getPaymentInformation());
    }

}
