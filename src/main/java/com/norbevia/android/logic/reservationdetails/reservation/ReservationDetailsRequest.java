/*
 * Carries the confirmation id of one reservation details request. Every factory, including the
 * Companion instance's fromParams, goes through the private constructor, so the id is the only
 * state and is fixed at creation.
 */
package com.norbevia.android.logic.reservationdetails.reservation;

/**
 * Asks for the details of one reservation, named by its confirmation number.
 */
public final class ReservationDetailsRequest {

    /**
     * A single shared instance. Callers build from params with
     * ReservationDetailsRequest.Companion.fromParams(params).
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public ReservationDetailsRequest fromParams(ReservationDetailsParams params) {
            return new ReservationDetailsRequest(params.getReservationId());
        }
    }

    private final String confirmationId;

    private ReservationDetailsRequest(String confirmationId) {
        this.confirmationId = confirmationId;
    }

    /**
     * Takes the trip's reservation id, which ReservationDetails2 copied from the reservation's
     * confirmation id.
     */
    public static ReservationDetailsRequest of(ReservationDetails2 tripDetails) {
        return new ReservationDetailsRequest(tripDetails.getReservationId());
    }

    /**
     * Uses the reference's id as the confirmation id.
     */
    public static ReservationDetailsRequest ofReference(ReservationReference reservation) {
        return new ReservationDetailsRequest(reservation.getId());
    }

    /**
     * The id is kept exactly as given, null included.
     */
    public static ReservationDetailsRequest of(String confirmationId) {
        return new ReservationDetailsRequest(confirmationId);
    }

    public String getConfirmationId() {
        return confirmationId;
    }
}
