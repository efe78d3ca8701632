/*
 * Identifies a reservation by an itinerary id and a confirmation id, both required to be non-null
 * by the constructor. Two ids are equal when both strings match, and hashCode mixes the same two
 * fields, so the type works as a map key or set element.
 */
package com.norbevia.android.logic.api.reservation.list.service.model;

public class ReservationId {

    private final String itineraryId;
    private final String confirmationId;

    public ReservationId(String itineraryId, String confirmationId) {
        if (itineraryId == null) {
            throw new IllegalArgumentException("Itinerary Id must not be null");
        }
        if (confirmationId == null) {
            throw new IllegalArgumentException("Confirmation Id must not be null");
        }
        this.itineraryId = itineraryId;
        this.confirmationId = confirmationId;
    }

    @Override
    public boolean equals(Object o) {
        boolean retVal = false;
        if (o instanceof ReservationId) {
            retVal = this.getConfirmationId().equals(((ReservationId) o).getConfirmationId()) &&
                    this.getItineraryId().equals(((ReservationId) o).getItineraryId());
        }
        return retVal;

    }

    public String getConfirmationId() {
        return confirmationId;
    }

    public String getItineraryId() {
        return itineraryId;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Example: the hash is 31 * (31 + confirmationId hash) + itineraryId hash, in int
        // arithmetic that may wrap.
        result = prime * result + ((confirmationId == null) ? 0 : confirmationId.hashCode());
        result = prime * result + ((itineraryId == null) ? 0 : itineraryId.hashCode());
        return result;
    }

}
