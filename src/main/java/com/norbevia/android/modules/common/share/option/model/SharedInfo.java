/*
 * Carries the hotel details a share needs. It can only be built through the nested Builder, since
 * the constructor is private; each field is copied once from the builder and only getters are
 * exposed. It is Serializable, which lets ShareDialogFragment put it into its arguments Bundle.
 */
package com.norbevia.android.modules.common.share.option.model;

import java.io.Serializable;

public final class SharedInfo implements Serializable {

	/**
	 * Boxed, so it stays null when setStarRating is never called;
	 * EmailMessageGenerator.buildStarRating calls intValue on it.
	 */
	private final Double starRating;

	private final String hotelId;
	private final String hotelName;
	private final String hotelURL;
	private final String hotelAddress;
	private final String hotelTagline;
	private final String phoneNumber;
	private final String hotelImage;

	/**
	 * Unlike the other fields it is not final, though nothing here changes it after construction.
	 * createFromHotelDetails never sets either date, so those shares carry 0.
	 * TripsEmailMessageGenerator reads both dates as epoch milliseconds.
	 */
	private long checkinDate;

	private long checkOutDate;

	public long getCheckinDate() {
		return checkinDate;
	}

	public long getCheckOutDate() {
		return checkOutDate;

	}

	public String getHotelAddress() {
		return hotelAddress;
	}

	public String getHotelId() {
		return hotelId;
	}

	public String getHotelImage() {
		return hotelImage;
	}

	public String getHotelName() {
		return hotelName;
	}

	public String getHotelTagline() {
		return hotelTagline;
	}

	public String getHotelURL() {
		return hotelURL;

	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public Double getStarRating() {
		return starRating;
	}

	/**
	 * Each builder field is copied, so builder setter calls made after build do not reach an
	 * instance that is already built.
	 */
	private SharedInfo(Builder builder) {
		this.starRating = builder.starRating;
		this.hotelId = builder.hotelId;
		this.hotelName = builder.hotelName;
		this.hotelURL = builder.hotelURL;
		this.hotelAddress = builder.hotelAddress;
		this.hotelTagline = builder.hotelTagline;
		this.phoneNumber = builder.phoneNumber;
		this.hotelImage = builder.hotelImage;
		this.checkinDate = builder.checkinDate;
		this.checkOutDate = builder.checkOutDate;
	}

	/**
	 * Every field is optional and nothing is checked, so build always succeeds, and strings that
	 * were never set stay null.
	 */
	public static class Builder {
		private String hotelId;
		private String hotelName;
		private String hotelURL;
		private String hotelAddress;
		private String hotelTagline;
		private String phoneNumber;
		private String hotelImage;
		private Double starRating;
		private long checkinDate;
		private long checkOutDate;

		public Builder setStarRating(Double starRating) {
			this.starRating = starRating;
			return this;
		}

		public Builder setHotelAddress(String hotelAddress) {
			this.hotelAddress = hotelAddress;
			return this;
		}

		public Builder setHotelId(String hotelId) {
			this.hotelId = hotelId;
			return this;
		}

		public Builder setHotelImage(String hotelImage) {
			this.hotelImage = hotelImage;
			return this;
		}

		public Builder setHotelName(String hotelName) {
			this.hotelName = hotelName;
			return this;
		}

		public Builder setHotelTagline(String hotelTagline) {
			this.hotelTagline = hotelTagline;
			return this;
		}

		public Builder setHotelURL(String hotelURL) {
			this.hotelURL = hotelURL;
			return this;
		}

		public Builder setPhoneNumber(String phoneNumber) {
			this.phoneNumber = phoneNumber;
			return this;
		}

		public Builder setCheckinDate(long checkinDate) {
			this.checkinDate = checkinDate;
			return this;
		}

		public Builder setCheckOutDate(long checkOutDate) {
			this.checkOutDate = checkOutDate;
			return this;
		}

		public SharedInfo build() {
			return new SharedInfo(this);
		}
	}
}
