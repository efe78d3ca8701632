/*
 * Aggregates what a hotel-details call returns: hotel and destination ids, supplier, booking URL,
 * photos, description, travel details, amenities, map, featured review, welcome rewards, tracking
 * data, a price-match flag and room rates. It is the result type of HotelDetailsResult, whose
 * bound requires Serializable, so every nested type must also be serializable for the whole object
 * graph to be written. All fields are null until set.
 */
package com.norbevia.common.model.details;

import java.io.Serializable;
import java.util.List;

public class HotelDetailsRemoteResult implements Serializable {

    private Long hotelId;
    private Long destinationId;
    private String hotelSupplier;
    /**
     * Held as plain text, and nothing here validates or encodes the URL.
     */
    private String bookingURL;
    /**
     * The list is stored and returned as given, so a caller's changes to it show in this result,
     * and it is null when no photos were set.
     */
    private List<HotelPhoto> photos;
    private HotelDescription description;
    private TravelDetails travelDetails;
    private Amenities amenities;
    private HotelMap map;
    private FeaturedReview featuredReview;
    private WelcomeRewards welcomeRewards;
    private HotelOmniture omniture;
    /**
     * Boolean wrapper with three states, so null differs from false, and unboxing a null value
     * into a boolean throws NullPointerException.
     */
    private Boolean priceMatchGarantee;
    private RoomRates roomRates;
    
    public RoomRates getRoomRates() {
		return roomRates;
	}

	public void setRoomRates(RoomRates roomRates) {
		this.roomRates = roomRates;
	}

	public List<HotelPhoto> getPhotos() {
        return photos;
    }

    public void setPhotos(List<HotelPhoto> photos) {
        this.photos = photos;
    }

    public HotelDescription getDescription() {
        return description;
    }

    public void setDescription(HotelDescription description) {
        this.description = description;
    }

    public TravelDetails getTravelDetails() {
        return travelDetails;
    }

    public void setTravelDetails(TravelDetails travelDetails) {
        this.travelDetails = travelDetails;
    }

    public Amenities getAmenities() {
        return amenities;
    }

    public void setAmenities(Amenities amenities) {
        this.amenities = amenities;
    }

    public HotelMap getMap() {
        return map;
    }

    public void setMap(HotelMap map) {
        this.map = map;
    }

    public FeaturedReview getFeaturedReview() {
        return featuredReview;
    }

    public void setFeaturedReview(FeaturedReview featuredReview) {
        this.featuredReview = featuredReview;
    }

    public WelcomeRewards getWelcomeRewards() {
        return welcomeRewards;
    }

    public void setWelcomeRewards(WelcomeRewards welcomeRewards) {
        this.welcomeRewards = welcomeRewards;
    }

    public HotelOmniture getOmniture() {
        return omniture;
    }

    public void setOmniture(HotelOmniture omniture) {
        this.omniture = omniture;
    }

    public Boolean getPriceMatchGarantee() {
        return priceMatchGarantee;
    }

    public void setPriceMatchGarantee(Boolean priceMatchGarantee) {
        this.priceMatchGarantee = priceMatchGarantee;
    }

    public Long getHotelId() {
        return hotelId;
    }

    public void setHotelId(Long hotelId) {
        this.hotelId = hotelId;
    }

    public Long getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(Long destinationId) {
        this.destinationId = destinationId;
    }

    public String getHotelSupplier() {
        return hotelSupplier;
    }

    public void setHotelSupplier(String hotelSupplier) {
        this.hotelSupplier = hotelSupplier;
    }

    public String getBookingURL() {
        return bookingURL;
    }

    public void setBookingURL(String bookingURL) {
        this.bookingURL = bookingURL;
    }

}
