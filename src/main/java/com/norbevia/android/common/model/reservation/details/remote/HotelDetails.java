/*
 * Serializable bean of one hotel's descriptive data: identifiers, image and map URLs, contact and
 * address text, cancellation policy, free-form info, two ratings and a geolocation. It holds no
 * logic beyond getters and setters, so every field stays null until set.
 */
package com.norbevia.android.common.model.reservation.details.remote;

import com.norbevia.android.modules.common.model.geolocation.Geolocation;

import java.io.Serializable;

public class HotelDetails implements Serializable {

    private String hotelId;
    private String hotelName;
    private String hotelMapUrl;
    /**
     * Image locations stay as strings, with thumbnail and medium sizes in separate fields, and
     * nothing here converts them to URIs.
     */
    private String thumbnailImageURL;
    private String mediumImageURL;
    private String phoneNumber;
    /**
     * The address is a single string here, while Reservation splits it into address1, city, postal
     * code and country.
     */
    private String hotelAddress;
    private String cancellationPolicy;
    private String hotelInfo;
    /**
     * Ratings are boxed Float, so null stands for a missing value, and callers that unbox them
     * need a null check first.
     */
    private Float starRating;
    private Float guestRating;
    /**
     * Named location but typed Geolocation, unlike Reservation, which keeps a location string and
     * puts its Geolocation in coordinates.
     */
    private Geolocation location;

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

    public String getMediumImageURL() {
        return mediumImageURL;
    }

    public void setMediumImageURL(String mediumImageURL) {
        this.mediumImageURL = mediumImageURL;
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
