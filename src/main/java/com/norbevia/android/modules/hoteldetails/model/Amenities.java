/*
 * Holds a hotel's amenity data as plain mutable fields: six HotelAmenityItem groups (services,
 * business, uncategorized, accessibility options, room and general) and four text values (two
 * accessibility disclaimers and two all-inclusive descriptions). Each field has a getter and
 * setter with no validation or defaults, so any of them can be null until something sets it. No
 * equals or hashCode is defined here, so two instances compare equal only when they are the same
 * object.
 */
package com.norbevia.android.modules.hoteldetails.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape;
 * adding, removing or retyping a field changes it and makes previously serialized instances fail
 * to deserialize.
 */
public class Amenities implements Serializable {
    /**
     * Getters hand back the stored HotelAmenityItem reference itself, so changes a caller makes
     * through it show up in this object too.
     */
    private HotelAmenityItem amenityServices;
    private HotelAmenityItem amenityBusiness;
    private HotelAmenityItem amenityUncategorized;
    private HotelAmenityItem accessibilityOptions;
    /**
     * The two disclaimer strings are stored apart from accessibilityOptions and nothing here keeps
     * them consistent with it, so either can be set while the item list is null.
     */
    private String accessibilityDisclaimerLegal;
    private String accessibilityDisclaimerNotAvailable;
    private HotelAmenityItem roomAmenities;
    private HotelAmenityItem general;
    /**
     * The two all-inclusive texts are independent; setting one leaves the other untouched and
     * possibly null.
     */
    private String hotelDetailsAllInclusiveDetails;
    private String hotelDetailsAllInclusivePlanDetails;

    public HotelAmenityItem getAmenityServices() {
        return amenityServices;
    }

    public void setAmenityServices(HotelAmenityItem amenityServices) {
        this.amenityServices = amenityServices;
    }

    public HotelAmenityItem getAmenityBusiness() {
        return amenityBusiness;
    }

    public void setAmenityBusiness(HotelAmenityItem amenityBusiness) {
        this.amenityBusiness = amenityBusiness;
    }

    public HotelAmenityItem getAmenityUncategorized() {
        return amenityUncategorized;
    }

    public void setAmenityUncategorized(HotelAmenityItem amenityUncategorized) {
        this.amenityUncategorized = amenityUncategorized;
    }

    public HotelAmenityItem getAccessibilityOptions() {
        return accessibilityOptions;
    }

    public void setAccessibilityOptions(HotelAmenityItem accessibilityOptions) {
        this.accessibilityOptions = accessibilityOptions;
    }

    public String getAccessibilityDisclaimerLegal() {
        return accessibilityDisclaimerLegal;
    }

    public void setAccessibilityDisclaimerLegal(String accessibilityDisclaimerLegal) {
        this.accessibilityDisclaimerLegal = accessibilityDisclaimerLegal;
    }

    public String getAccessibilityDisclaimerNotAvailable() {
        return accessibilityDisclaimerNotAvailable;
    }

    public void setAccessibilityDisclaimerNotAvailable(String accessibilityDisclaimerNotAvailable) {
        this.accessibilityDisclaimerNotAvailable = accessibilityDisclaimerNotAvailable;
    }

    public HotelAmenityItem getRoomAmenities() {
        return roomAmenities;
    }

    public void setRoomAmenities(HotelAmenityItem roomAmenities) {
        this.roomAmenities = roomAmenities;
    }

    public HotelAmenityItem getGeneral() {
        return general;
    }

    public void setGeneral(HotelAmenityItem general) {
        this.general = general;
    }

    public String getHotelDetailsAllInclusiveDetails() {
        return hotelDetailsAllInclusiveDetails;
    }

    public void setHotelDetailsAllInclusiveDetails(String hotelDetailsAllInclusiveDetails) {
        this.hotelDetailsAllInclusiveDetails = hotelDetailsAllInclusiveDetails;
    }

    public String getHotelDetailsAllInclusivePlanDetails() {
        return hotelDetailsAllInclusivePlanDetails;
    }

    public void setHotelDetailsAllInclusivePlanDetails(String hotelDetailsAllInclusivePlanDetails) {
        this.hotelDetailsAllInclusivePlanDetails = hotelDetailsAllInclusivePlanDetails;
    }
}
