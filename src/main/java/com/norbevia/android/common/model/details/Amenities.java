package com.norbevia.android.common.model.details;


import com.norbevia.common.model.details.HotelAmenityItem;
import java.io.Serializable;

/**
 * Serializable amenity sections for a hotel. Every section and disclaimer is null unless it is
 * set, so callers must check each one on its own.
 */
public class Amenities implements Serializable {

    private HotelAmenityItem amenityServices;

    private HotelAmenityItem amenityBusiness;

    private HotelAmenityItem amenityUncategorized;

    private HotelAmenityItem accessibilityOptions;

    /**
     * The two accessibility disclaimers are plain strings. They are kept apart from
     * accessibilityOptions and can be present without it.
     */
    private String accessibilityDisclaimerLegal;

    private String accessibilityDisclaimerNotAvailable;

    private HotelAmenityItem roomAmenities;

    private HotelAmenityItem general;

    /**
     * The all-inclusive texts are independent. Either one can be set without the other.
     */
    private String hotelDetailsAllInclusiveDetails;

    private String hotelDetailsAllInclusivePlanDetails;

    /**
     * @return the amenityServices
     */
    public HotelAmenityItem getAmenityServices() {
        return amenityServices;
    }

    /**
     * @param amenityServices the amenityServices to set
     */
    public void setAmenityServices(final HotelAmenityItem amenityServices) {
        this.amenityServices = amenityServices;
    }

    /**
     * @return the amenityBusiness
     */
    public HotelAmenityItem getAmenityBusiness() {
        return amenityBusiness;
    }

    /**
     * @param amenityBusiness the amenityBusiness to set
     */
    public void setAmenityBusiness(final HotelAmenityItem amenityBusiness) {
        this.amenityBusiness = amenityBusiness;
    }

    /**
     * @return the amenityUncategorized
     */
    public HotelAmenityItem getAmenityUncategorized() {
        return amenityUncategorized;
    }

    /**
     * @param amenityUncategorized the amenityUncategorized to set
     */
    public void setAmenityUncategorized(final HotelAmenityItem amenityUncategorized) {
        this.amenityUncategorized = amenityUncategorized;
    }

    /**
     * @return the accessibilityOptions
     */
    public HotelAmenityItem getAccessibilityOptions() {
        return accessibilityOptions;
    }

    /**
     * @param accessibilityOptions the accessibilityOptions to set
     */
    public void setAccessibilityOptions(final HotelAmenityItem accessibilityOptions) {
        this.accessibilityOptions = accessibilityOptions;
    }

    /**
     * @return the accessibilityDisclaimerLegal
     */
    public String getAccessibilityDisclaimerLegal() {
        return accessibilityDisclaimerLegal;
    }

    /**
     * @param accessibilityDisclaimerLegal the accessibilityDisclaimerLegal to set
     */
    public void setAccessibilityDisclaimerLegal(final String accessibilityDisclaimerLegal) {
        this.accessibilityDisclaimerLegal = accessibilityDisclaimerLegal;
    }

    /**
     * @return the accessibilityDisclaimerNotAvailable
     */
    public String getAccessibilityDisclaimerNotAvailable() {
        return accessibilityDisclaimerNotAvailable;
    }

    /**
     * @param accessibilityDisclaimerNotAvailable the accessibilityDisclaimerNotAvailable to set
     */
    public void setAccessibilityDisclaimerNotAvailable(final String accessibilityDisclaimerNotAvailable) {
        this.accessibilityDisclaimerNotAvailable = accessibilityDisclaimerNotAvailable;
    }

    /**
     * @return the roomAmenities
     */
    public HotelAmenityItem getRoomAmenities() {
        return roomAmenities;
    }

    /**
     * @param roomAmenities the roomAmenities to set
     */
    public void setRoomAmenities(HotelAmenityItem roomAmenities) {
        this.roomAmenities = roomAmenities;
    }

    /**
     * @return the general
     */
    public HotelAmenityItem getGeneral() {
        return general;
    }

    /**
     * @param general the general to set
     */
    public void setGeneral(HotelAmenityItem general) {
        this.general = general;
    }

    /**
     * @return the hotelDetailsAllInclusiveDetails
     */
    public String getHotelDetailsAllInclusiveDetails() {
        return hotelDetailsAllInclusiveDetails;
    }

    /**
     * @param hotelDetailsAllInclusiveDetails the hotelDetailsAllInclusiveDetails to set
     */
    public void setHotelDetailsAllInclusiveDetails(String hotelDetailsAllInclusiveDetails) {
        this.hotelDetailsAllInclusiveDetails = hotelDetailsAllInclusiveDetails;
    }

    /**
     * @return the hotelDetailsAllInclusivePlanDetails
     */
    public String getHotelDetailsAllInclusivePlanDetails() {
        return hotelDetailsAllInclusivePlanDetails;
    }

    /**
     * @param hotelDetailsAllInclusivePlanDetails the hotelDetailsAllInclusivePlanDetails to set
     */
    public void setHotelDetailsAllInclusivePlanDetails(String hotelDetailsAllInclusivePlanDetails) {
        this.hotelDetailsAllInclusivePlanDetails = hotelDetailsAllInclusivePlanDetails;
    }
}
