/*
 * Models one reservation as a Serializable bean of hotel, stay, address and identifier fields,
 * mostly reached through plain accessors. Identity rests on the identifiers: equals needs
 * confirmation id, itinerary id, hotel name and hotel id to match, and hashCode mixes only the
 * first two, so equal objects still get equal hashes. toString joins the non-empty display fields
 * into newline-separated text. The comparators and ReservationHelper read the Long check-in and
 * check-out dates.
 */
package com.norbevia.android.common.model.reservation.common.remote;

import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;

import java.io.Serializable;
import java.net.URI;

public class Reservation implements Serializable {

    private String hotelName;
    private String hotelId;
    private String location;
    /**
     * checkIn and checkOut are display strings. The Long checkInDate and checkOutDate beside them
     * are what the comparators sort on and what ReservationHelper passes to DateUtils.stripTime.
     * Being boxed, either Long may be null, a case the comparators handle.
     */
    private String checkIn;
    private Long checkInDate;
    private String checkOut;
    private Long checkOutDate;
    private String address1;
    private Geolocation coordinates;
    private String itineraryId;
    private String confirmationId;
    private ReservationState state;
    private String guestEncryptedLastName;
    private String hotelThumbnailImageUrl;
    private String reviewUrl;
    private String encryptedChangeId;
    /**
     * Held as a java.net.URI, unlike hotelThumbnailImageUrl and reviewUrl, which stay strings.
     */
    private URI    photoUri;

    /**
     * Address parts are kept apart from address1, and toString includes neither them nor address1.
     */
    private String city;
    private String postalCode;
    private String country;

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(final String hotelName) {
        this.hotelName = hotelName;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(final String hotelId) {
        this.hotelId = hotelId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(final String location) {
        this.location = location;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(final String checkIn) {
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

    public void setCheckOut(final String checkOut) {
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

    public void setItineraryId(final String itineraryId) {
        this.itineraryId = itineraryId;
    }

    public String getConfirmationId() {
        return confirmationId;
    }

    public void setConfirmationId(final String confirmationId) {
        this.confirmationId = confirmationId;
    }

    public ReservationState getState() {
        return state;
    }

    public void setState(ReservationState state) {
        this.state = state;
    }

    /**
     * guestEncryptedLastName is only stored and returned here; nothing in this class reads or
     * transforms it.
     */
    public void setGuestEncryptedLastName(final String guestEncryptedLastName) {
        this.guestEncryptedLastName = guestEncryptedLastName;
    }

    public String getGuestEncryptedLastName() {
        return guestEncryptedLastName;
    }

    /**
     * Each line appears only when its field is non-empty per ObjectUtils.isNotEmpty, and the dates
     * line needs both checkIn and checkOut. With every field empty the result is an empty string.
     */
    @Override
    public final String toString(){
        StringBuilder sb = new StringBuilder();

        if (ObjectUtils.isNotEmpty(hotelName)) {
            sb.append(hotelName).append("\n");
        }
        if (ObjectUtils.isNotEmpty(location)) {
            sb.append(location).append("\n");
        }
        if (ObjectUtils.isNotEmpty(checkIn) && ObjectUtils.isNotEmpty(checkOut)) {
            sb.append("Dates: ");
            sb.append(checkIn).append(" ").append(checkOut);
            sb.append("\n");
        }
        if (ObjectUtils.isNotEmpty(itineraryId)) {
            sb.append("Itinerary Number:").append(itineraryId).append("\n");
        }
        if (ObjectUtils.isNotEmpty(confirmationId)) {
            sb.append("Confirmation Number: ").append(confirmationId).append("\n");
        }

        return sb.toString();
    }

    public URI getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(URI photoUri) {
        this.photoUri = photoUri;
    }

    /**
     * Built from confirmationId and itineraryId only, with 0 standing in for a null field. When
     * both are null the result is 31 * (31 * 1 + 0) + 0 = 961. Both fields are part of equals, so
     * equal reservations always hash alike.
     */
    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((confirmationId == null) ? 0 : confirmationId.hashCode());
        result = prime * result + ((itineraryId == null) ? 0 : itineraryId.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        // Null and identity are checked first, so a reservation equals itself even when its
        // identifier fields are null.
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Reservation)) {
            return false;
        }

        Reservation reservation = (Reservation) obj;
        // If this reservation has a null confirmation id, itinerary id, hotel name or hotel id, it
        // equals no other instance, only itself.
        if (this.confirmationId == null || this.itineraryId == null || this.hotelName == null || this.hotelId == null) {
            return false;
        }
        // Only this object's fields were null-checked. A null field on the other object makes
        // String.equals return false rather than throw.
        return this.confirmationId.equals(reservation.confirmationId) && this.itineraryId.equals(reservation.itineraryId)
                && this.hotelName.equals(reservation.hotelName) && this.hotelId.equals(reservation.hotelId);
    }

    public String getHotelThumbnailImageUrl() {
        return hotelThumbnailImageUrl;
    }

    public void setHotelThumbnailImageUrl(String hotelThumbnailImageUrl) {
        this.hotelThumbnailImageUrl = hotelThumbnailImageUrl;
    }

    public String getReviewUrl() {
        return reviewUrl;
    }

    public void setReviewUrl(String reviewUrl) {
        this.reviewUrl = reviewUrl;
    }

    public String getEncryptedChangeId() {
        return encryptedChangeId;
    }

    public void setEncryptedChangeId(String encryptedChangeId) {
        this.encryptedChangeId = encryptedChangeId;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Geolocation getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(Geolocation geolocation) {
        this.coordinates = geolocation;
    }
}
