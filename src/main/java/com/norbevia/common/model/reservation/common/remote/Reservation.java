/*
 * Holds one reservation row for the reservation list: hotel name and id, location, itinerary and
 * confirmation ids, a ReservationState and check-in and check-out dates kept both as display
 * strings and as Long values. The comparators sort on the Long check-in value, and toString builds
 * a text summary from the string fields only. Every field is set through a setter, and any of them
 * may be left null.
 */
package com.norbevia.common.model.reservation.common.remote;

import com.norbevia.common.util.Validation;

import java.io.Serializable;

/**
 * Holds reservation data for List reservation screen.
 */
public class Reservation implements Serializable {

	private String hotelName;
	private String hotelId;
	private String location;
	/**
	 * Display form of the check-in date, used by toString; the Long checkInDate is the value the
	 * comparators sort on, and nothing here keeps the two in step.
	 */
	private String checkIn;
	private String checkOut;
	/**
	 * Boxed so that it can be null, which both comparators handle by placing such reservations at
	 * one end of the order.
	 */
	private Long checkInDate;
	private Long checkOutDate;
	private String itineraryId;
	private String confirmationId;
	private ReservationState state;
	private String guestEncryptedLastName;

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getHotelId() {
		return hotelId;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getCheckIn() {
		return checkIn;
	}

	public void setCheckIn(String checkIn) {
		this.checkIn = checkIn;
	}

	public Long getCheckInDate() {
		return checkInDate;
	}

	public void setCheckInDate(Long checkInDate) {
		this.checkInDate = checkInDate;
	}

	public String getCheckOut() {
		return checkOut;
	}

	public void setCheckOut(String checkOut) {
		this.checkOut = checkOut;
	}

	public Long getCheckOutDate() {
		return checkOutDate;
	}

	public void setCheckOutDate(Long checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

	public String getItineraryId() {
		return itineraryId;
	}

	public void setItineraryId(String itineraryId) {
		this.itineraryId = itineraryId;
	}

	public String getConfirmationId() {
		return confirmationId;
	}

	public void setConfirmationId(String confirmationId) {
		this.confirmationId = confirmationId;
	}

	public ReservationState getState() {
		return state;
	}

	public void setState(ReservationState state) {
		this.state = state;
	}

	public void setGuestEncryptedLastName(String guestEncryptedLastName) {
		this.guestEncryptedLastName = guestEncryptedLastName;
	}

	public String getGuestEncryptedLastName() {
		return guestEncryptedLastName;
	}

	@Override
	public String toString(){
		StringBuilder result = new StringBuilder();
		result.append(Validation.notEmpty(hotelName)? hotelName + "\n": "");
		result.append(Validation.notEmpty(location)? location + "\n": "");
		// The dates line appears only when both check-in and check-out pass the check; if either
		// is missing, neither date is shown.
		result.append(Validation.notEmpty(checkIn) && Validation.notEmpty(checkOut)?
				"Dates: " + checkIn + " " + checkOut + "\n" : "");
		result.append(Validation.notEmpty(itineraryId)? "Itinerary Number:" + itineraryId + "\n" : "");
		result.append(Validation.notEmpty(confirmationId)? "Confirmation Number: " + confirmationId + "\n" : "");
		return result.toString();
	}
}
