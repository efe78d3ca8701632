/*
 * Mutable bean carrying one hotel's detail fields, from name, id, address and contact details to
 * ratings, policies, map and image links and coordinates. It declares no constructor, equals or
 * hashCode, so instances start with every field null and compare by identity only.
 */
package com.norbevia.android.logic.api.hoteldetails.model;

import com.norbevia.android.logic.geo.GeoCoordinates;

import java.io.Serializable;

public class HotelDetails implements Serializable {

    private String cancellationPolicy;

    private String conversationLink;
    private String damageLiability;
    /**
     * Guest and star ratings are boxed Float values, so an unset rating reads as null, and
     * unboxing it into a float throws a NullPointerException.
     */
    private Float guestRating;
    private String hotelAddress;
    /**
     * The address is kept in two forms side by side, plain and localized, each set independently;
     * setting one leaves the other unchanged.
     */
    private String hotelAddressLocalized;
    private String hotelId;
    private String hotelMapUrl;
    private String hotelName;
    /**
     * Because the class is Serializable, the object can only be serialized when the location
     * object it holds is itself Serializable or null.
     */
    private GeoCoordinates location;
    private String phoneNumber;
    private Float starRating;
    private String thumbnailImageURL;

    public String getCancellationPolicy() {
        return cancellationPolicy;
    }

    public String getConversationLink() {
        return conversationLink;
    }

    public String getDamageLiability() {
        return damageLiability;
    }

    public Float getGuestRating() {
        return guestRating;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public String getHotelAddressLocalized() {
        return hotelAddressLocalized;
    }

    public String getHotelId() {
        return hotelId;
    }

    public String getHotelMapUrl() {
        return hotelMapUrl;
    }

    public String getHotelName() {
        return hotelName;
    }

    public GeoCoordinates getLocation() {
        return location;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Float getStarRating() {
        return starRating;
    }

    public String getThumbnailImageURL() {
        return thumbnailImageURL;
    }

    /**
     * Setters do no validation, and any value, including null, is stored as given.
     */
    public void setCancellationPolicy(String cancellationPolicy) {
        this.cancellationPolicy = cancellationPolicy;
    }

    public void setConversationLink(String conversationLink) {
        this.conversationLink = conversationLink;
    }

    public void setDamageLiability(String damageLiability) {
        this.damageLiability = damageLiability;
    }

    public void setGuestRating(Float guestRating) {
        this.guestRating = guestRating;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public void setHotelAddressLocalized(String hotelAddressLocalized) {
        this.hotelAddressLocalized = hotelAddressLocalized;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelMapUrl(String hotelMapUrl) {
        this.hotelMapUrl = hotelMapUrl;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setLocation(GeoCoordinates location) {
        this.location = location;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStarRating(Float starRating) {
        this.starRating = starRating;
    }

    public void setThumbnailImageURL(String thumbnailImageURL) {
        this.thumbnailImageURL = thumbnailImageURL;
    }
}
