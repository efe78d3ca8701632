/*
 * Holds a date and a price for one night of the reservation, both kept as plain strings.
 */
package com.norbevia.common.model.reservation.details.remote;

import java.io.Serializable;

/**
 * Holds room price for one night of the reservation.
 */
public class ReservationNightlyPrice implements Serializable {

	private String date;
	private String nightlyPrice;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getNightlyPrice() {
		return nightlyPrice;
	}

	public void setNightlyPrice(String nightlyPrice) {
		this.nightlyPrice = nightlyPrice;
	}
}
