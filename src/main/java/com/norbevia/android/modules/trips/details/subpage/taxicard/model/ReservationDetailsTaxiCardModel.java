/*
 * Holds the values the taxi card fragment binds: hotel name, localized address, star rating, phone
 * number and image URL. It is Serializable so the fragment can read it from its arguments bundle;
 * the setters store values without any checks.
 */
package com.norbevia.android.modules.trips.details.subpage.taxicard.model;

import java.io.Serializable;

public class ReservationDetailsTaxiCardModel implements Serializable {

	private String hotelName;
	private String hotelAddressLocalized;
	/**
	 * Passed straight to RatingBar.setRating, so fractional values show partial stars.
	 */
	private float starRating;
	private String phoneNumber;
	private String imageURL;

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getHotelAddressLocalized() {
		return hotelAddressLocalized;
	}

	public void setHotelAddressLocalized(String hotelAddressLocalized) {
		this.hotelAddressLocalized = hotelAddressLocalized;
	}

	public float getStarRating() {
		return starRating;
	}

	public void setStarRating(float starRating) {
		this.starRating = starRating;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getImageURL() {
		return imageURL;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}
}
