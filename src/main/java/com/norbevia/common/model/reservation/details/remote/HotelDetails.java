/*
 * Holds the hotel part of a reservation's details: id, name, thumbnail and map URLs, phone number,
 * star and guest ratings, address, cancellation policy, a Geolocation and an info text. It is a
 * plain Serializable bean. Each field is read and written only through its own getter and setter,
 * and no method checks or derives a value, so any field may be null.
 */
package com.norbevia.common.model.reservation.details.remote;

import com.norbevia.common.model.common.geolocation.Geolocation;

import java.io.Serializable;

/**
 * Holds data of the reservation's Hotel object.
 */
public class HotelDetails implements Serializable {

	private String hotelId;
	private String hotelName;
	private String thumbnailImageURL;
	private String phoneNumber;
	/**
	 * Boxed Float so that a missing rating can be null; code that unboxes it to a float must check
	 * for null first.
	 */
	private Float starRating;
	/**
	 * Also a nullable Float, kept apart from starRating; the two are set and read independently.
	 */
	private Float guestRating;
	private String hotelAddress;
	private String hotelMapUrl;
	private String cancellationPolicy;
	/**
	 * Serializable only if the Geolocation object it holds is serializable as well, since it is
	 * written out with this object.
	 */
	private Geolocation location;
	private String hotelInfo;

	public String getHotelId() {
		return hotelId;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getHotelMapUrl() {
		return hotelMapUrl;
	}

	public void setHotelMapUrl(String hotelMapUrl) {
		this.hotelMapUrl = hotelMapUrl;
	}

	public String getThumbnailImageURL() {
		return thumbnailImageURL;
	}

	public void setThumbnailImageURL(String thumbnailImageURL) {
		this.thumbnailImageURL = thumbnailImageURL;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public Float getStarRating() {
		return starRating;
	}

	public void setStarRating(Float starRating) {
		this.starRating = starRating;
	}

	public Float getGuestRating() {
		return guestRating;
	}

	public void setGuestRating(Float guestRating) {
		this.guestRating = guestRating;
	}

	public String getHotelAddress() {
		return hotelAddress;
	}

	public void setHotelAddress(String hotelAddress) {
		this.hotelAddress = hotelAddress;
	}

	public String getCancellationPolicy() {
		return cancellationPolicy;
	}

	public void setCancellationPolicy(String cancellationPolicy) {
		this.cancellationPolicy = cancellationPolicy;
	}

	public Geolocation getLocation() {
		return location;
	}

	public void setLocation(Geolocation location) {
		this.location = location;
	}

	public String getHotelInfo() {
		return hotelInfo;
	}

	public void setHotelInfo(String hotelInfo) {
		this.hotelInfo = hotelInfo;
	}
}
