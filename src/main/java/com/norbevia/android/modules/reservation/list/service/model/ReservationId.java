/*
 * Identifies a reservation by an itinerary id and a confirmation id, both required to be non-null
 * when constructed. Equality and the hash code depend on both strings, so equal ids can serve as
 * map keys or set members.
 */
package com.norbevia.android.modules.reservation.list.service.model;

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

    public String getItineraryId() {
        return itineraryId;
    }

    public String getConfirmationId() {
        return confirmationId;
    }

    @Override
    public int hashCode() {
        // Because the constructor rejects null, the hash always works out to 31 * (31 +
        // confirmation hash) + itinerary hash.
        int result = 31 + (confirmationId == null ? 0 : confirmationId.hashCode());
        return 31 * result + (itineraryId == null ? 0 : itineraryId.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        // Uses instanceof, so null or any other type gives false, and both ids must match exactly.
        return other instanceof ReservationId
                && getConfirmationId().equals(((ReservationId) other).getConfirmationId())
                && getItineraryId().equals(((ReservationId) other).getItineraryId());
    }
}
