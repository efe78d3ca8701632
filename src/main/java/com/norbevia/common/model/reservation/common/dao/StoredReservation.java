package com.norbevia.common.model.reservation.common.dao;

import com.norbevia.common.model.reservation.common.remote.Reservation;

/**
 * A reservation as read back from the offline store: the reservation's fields plus the encrypted
 * user and the time the row was last written.
 */
public class StoredReservation extends Reservation {

	private String encryptedUser;
	private String lastUpdated;

	public String getEncryptedUser() {
		return encryptedUser;
	}

	public void setEncryptedUser(String encryptedUser) {
		this.encryptedUser = encryptedUser;
	}

	public String getLastUpdated() {
		return lastUpdated;
	}

	public void setLastUpdated(String lastUpdated) {
		this.lastUpdated = lastUpdated;
	}
}
