/*
 * Mutable bean describing one viewed hotel. It holds the owner's email, posId, the hotel's id,
 * name, location, ratings and image (URL or stored), and stay details: arrival and departure
 * strings, nights, checkInDate and destinationId. Beans sort by searchDate ascending, so sorting a
 * list puts the smallest searchDate first. Equality and hashing use only hotelId and searchDate.
 * Two beans for the same hotel with the same searchDate therefore count as one in a hash set, even
 * when their other fields differ.
 */
package com.norbevia.android.common.model.details.local;

public class LastViewedHotelBean implements Comparable{
	
	private String email;
	
	private long searchDate;
	
	private long hotelId;
	
	private String posId;
	
	private String hotelName;
	
	private String hotelLocation;
	
	private String starRating;
	
	private String guestRatingScore;
    
	private String guestRatingBadge;
	
	private String hotelImageUrl;

	/**
	 * Arrival and departure are plain strings, unlike the long checkInDate and searchDate, and
	 * their setters store them without parsing or checking.
	 */
	private String arrivalDate;
	
	private String departureDate;
	
	private String storedHotelImage;

	private String roomsListJson;
	
	private int nights;

	private long checkInDate;

	private long destinationId;
	
	@Override
	public int compareTo(Object o) {
		final LastViewedHotelBean other = (LastViewedHotelBean) o;
		final Long ownDate = Long.valueOf(this.getSearchDate());
		final Long otherDate = other.getSearchDate();
		// Long.compareTo gives the sign directly, which avoids the overflow that subtracting two
		// large longs could cause; for example, searchDate 100 against 250 returns a negative
		// value, placing this bean first.
		return ownDate.compareTo(otherDate);
	}
	
	@Override
	public final boolean equals(Object o) {
		boolean isEqual = false;
		if (o instanceof LastViewedHotelBean) {
			LastViewedHotelBean other = (LastViewedHotelBean) o;
			isEqual = Long.valueOf(hotelId).equals(other.getHotelId()) && Long.valueOf(searchDate).equals(other.getSearchDate());
		}

		return isEqual;
	}
	
	@Override
	public final int hashCode() {
		return (7 + Long.valueOf(hotelId).hashCode()) * 7 + Long.valueOf(searchDate).hashCode();
	}
	

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public long getSearchDate() {
		return searchDate;
	}

	public void setSearchDate(long searchDate) {
		this.searchDate = searchDate;
	}

	public long getHotelId() {
		return hotelId;
	}

	public void setHotelId(long hotelId) {
		this.hotelId = hotelId;
	}

	public String getPosId() {
		return posId;
	}

	public void setPosId(String posId) {
		this.posId = posId;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getHotelLocation() {
		return hotelLocation;
	}

	public void setHotelLocation(String hotelLocation) {
		this.hotelLocation = hotelLocation;
	}

	public String getStarRating() {
		return starRating;
	}

	public void setStarRating(String starRating) {
		this.starRating = starRating;
	}

	public String getGuestRatingScore() {
		return guestRatingScore;
	}

	public void setGuestRatingScore(String guestRatingScore) {
		this.guestRatingScore = guestRatingScore;
	}

	public String getGuestRatingBadge() {
		return guestRatingBadge;
	}

	public void setGuestRatingBadge(String guestRatingBadge) {
		this.guestRatingBadge = guestRatingBadge;
	}

	public String getHotelImageUrl() {
		return hotelImageUrl;
	}

	public void setHotelImageUrl(String hotelImageUrl) {
		this.hotelImageUrl = hotelImageUrl;
	}

	public String getArrivalDate() {
		return arrivalDate;
	}

	public void setArrivalDate(String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	public String getDepartureDate() {
		return departureDate;
	}

	public void setDepartureDate(String departureDate) {
		this.departureDate = departureDate;
	}

	public String getStoredHotelImage() {
		return storedHotelImage;
	}

	public void setStoredHotelImage(String storedHotelImage) {
		this.storedHotelImage = storedHotelImage;
	}

	public String getRoomsListJson() {
		return roomsListJson;
	}

	public void setRoomsListJson(String roomsListJson) {
		this.roomsListJson = roomsListJson;
	}

	public int getNights() {
		return nights;
	}

	public void setNights(int nights) {
		this.nights = nights;
	}

	public long getCheckInDate() {
		return checkInDate;
	}

	public void setCheckInDate(long checkInDate) {
		this.checkInDate = checkInDate;
	}

	public long getDestinationId() {
		return destinationId;
	}

	public void setDestinationId(long destinationId) {
		this.destinationId = destinationId;
	}
}
