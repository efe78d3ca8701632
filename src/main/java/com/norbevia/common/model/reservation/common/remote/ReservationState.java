package com.norbevia.common.model.reservation.common.remote;

/**
 * Enum class holds different possible states of reservations.
 */
public enum ReservationState {
	/**
	 * Reordering these constants changes their ordinal values and natural ordering.
	 */
	UPCOMING,
	COMPLETED,
	CANCELLED
}
