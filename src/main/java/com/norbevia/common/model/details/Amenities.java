/*
 * Groups a hotel's amenity data into HotelAmenityItem sections for services, business,
 * uncategorized, accessibility options, room amenities and general, plus text for accessibility
 * disclaimers and all-inclusive details. It is a plain holder: every field is null until set, and
 * no section is derived from another.
 */
package com.norbevia.common.model.details;

import java.io.Serializable;

public class Amenities implements Serializable {

    private HotelAmenityItem amenityServices;
    private HotelAmenityItem amenityBusiness;
    private HotelAmenityItem amenityUncategorized;
    /**
     * The two disclaimer strings sit beside the accessibilityOptions section rather than inside
     * it, so either can be set while that section is null.
     */
    private String accessibilityDisclaimerLegal;
    private String accessibilityDisclaimerNotAvailable;
    /**
     * Like the other HotelAmenityItem fields, this must hold a serializable object; otherwise Java
     * serialization of an Amenities instance fails with NotSerializableException once the field is
     * set.
     */
    private HotelAmenityItem accessibilityOptions;
    private HotelAmenityItem roomAmenities;
    private HotelAmenityItem general;
    /**
     * The two all-inclusive strings are plain text kept apart from the amenity sections, and
     * nothing here requires both to be set together.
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
