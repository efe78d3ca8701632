/*
 * Immutable pair of an itinerary id and a confirmation id, used as a value key. Both equals and
 * hashCode depend on exactly these two fields, so equal pairs also hash alike and can serve as
 * HashSet entries.
 */
package com.norbevia.logic.modules.reservation.list.service.model;

public class ReservationId {

	private final String itineraryId;
	private final String confirmationId;

	/**
	 * A null for either id fails with an IllegalArgumentException naming that id. Empty strings
	 * are accepted.
	 */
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
		final int prime = 31;
		int result = 1;
		result = prime * result + ((confirmationId == null) ? 0 : confirmationId.hashCode());
		result = prime * result + ((itineraryId == null) ? 0 : itineraryId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Null or any non-ReservationId is unequal. Otherwise both ids must match exactly as
		// strings.
		return obj instanceof ReservationId && getConfirmationId().equals(((ReservationId) obj).getConfirmationId())
				&& getItineraryId().equals(((ReservationId) obj).getItineraryId());
	}

}
