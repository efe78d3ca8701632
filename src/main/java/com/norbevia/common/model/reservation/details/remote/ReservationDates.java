/*
 * Holds the dates of a reservation for the details view, kept in two forms: check-in and check-out
 * as display strings and as Long values, plus a duration string. Nothing links the string and Long
 * forms, so whoever fills this object must keep them consistent.
 */
package com.norbevia.common.model.reservation.details.remote;

import java.io.Serializable;

/**
 * Holds data of the reservation's Date object (for Details view).
 */
public class ReservationDates implements Serializable {

	private String checkInDateAp;
	private String checkOutDateAp;
	/**
	 * Kept as a String, so no arithmetic is done on it here and it is shown as given.
	 */
	private String duration;
	private Long checkInDate;
	private Long checkOutDate;

	public String getCheckInDateAp() {
		return checkInDateAp;
	}

	public void setCheckInDateAp(String checkInDateAp) {
		this.checkInDateAp = checkInDateAp;
	}

	public String getCheckOutDateAp() {
		return checkOutDateAp;
	}

	public void setCheckOutDateAp(String checkOutDateAp) {
		this.checkOutDateAp = checkOutDateAp;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public Long getCheckInDate() {
		return checkInDate;
	}

	public void setCheckInDate(Long checkInDate) {
		this.checkInDate = checkInDate;
	}

	public Long getCheckOutDate() {
		return checkOutDate;
	}

	public void setCheckOutDate(Long checkOutDate) {
		this.checkOutDate = checkOutDate;
	}
}
