/*
 * Serializable bean for one room of a reservation as received: the guest's first and last name,
 * the guests, preferences, room type and specials. Every field is a string set and read as given
 * with no checks or parsing.
 */
package com.norbevia.common.model.reservation.details.remote;

import java.io.Serializable;

public class ReservationRoom implements Serializable {

	private String firstName;
	private String lastName;
	/**
	 * Held as a String, not a number, so whatever text arrives is kept as it is and nothing here
	 * counts or parses it.
	 */
	private String guests;
	private String preferences;
	private String roomType;
	private String specials;

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getGuests() {
		return guests;
	}

	public void setGuests(String guests) {
		this.guests = guests;
	}

	public String getPreferences() {
		return preferences;
	}

	public void setPreferences(String preferences) {
		this.preferences = preferences;
	}

	public String getRoomType() {
		return roomType;
	}

	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}

	public String getSpecials() {
		return specials;
	}

	public void setSpecials(String specials) {
		this.specials = specials;
	}
}
