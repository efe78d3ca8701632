/*
 * Holds the basic facts about one hotel: id, name, map and image URLs, phone number, star and
 * guest ratings, address in plain and localized forms, cancellation policy, a Geolocation and a
 * free-text info field. Every field is a reference type with a plain getter and setter, so all of
 * them start null and nothing here validates or derives values. No equals or hashCode is defined,
 * so comparison is by identity.
 */
package com.norbevia.android.modules.hoteldetails.model;

import com.norbevia.android.modules.common.model.geolocation.Geolocation;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so any change to the field list changes the computed
 * serialization id and previously serialized copies fail to load.
 */
public class HotelDetails implements Serializable {
    private String hotelId;

    private String hotelName;

    private String hotelMapUrl;

    private String thumbnailImageURL;

    private String mediumImageURL;

    private String phoneNumber;

    /**
     * The ratings are boxed Float values and can be null; unboxing one into a float without a null
     * check throws NullPointerException.
     */
    private Float starRating;

    private Float guestRating;

    private String hotelAddress;

    private String cancellationPolicy;

    private Geolocation location;
    
    private String hotelInfo;
    
    /**
     * The localized address and its title are separate fields from hotelAddress; setting one does
     * not fill or clear the others.
     */
    private String hotelAddressLocalized;

    private String hotelAddressLocalizedTitle;

    public String getHotelAddressLocalizedTitle() {
        return hotelAddressLocalizedTitle;
    }

    public void setHotelAddressLocalizedTitle(String hotelAddressLocalizedTitle) {
        this.hotelAddressLocalizedTitle = hotelAddressLocalizedTitle;
    }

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

    public String getHotelAddressLocalized() {
        return hotelAddressLocalized;
    }

    public void setHotelAddressLocalized(String hotelAddressLocalized) {
        this.hotelAddressLocalized = hotelAddressLocalized;
    }
}
