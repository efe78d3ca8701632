/*
 * Serializable container for one hotel's details as a service returns them: photos, description,
 * travel details, amenities, map, review, rates, rewards, payment messages and ids.
 * HotelDetailsResult carries it as its result. HotelDetailsContext reads getRoomRates to decide
 * whether any room has a promo price, and getMap to decide whether a map can be shown. Apart from
 * the two has- methods, every member just stores or returns a field, which is null until set.
 */
package com.norbevia.android.common.model.details;






import com.norbevia.common.model.details.TravelDetails;
import com.norbevia.common.model.details.HotelPhoto;
import com.norbevia.common.model.details.HotelOmniture;
import com.norbevia.common.model.details.HotelDescription;
import com.norbevia.common.model.details.FeaturedReview;
import com.norbevia.android.common.util.ObjectUtils;

import java.io.Serializable;
import java.util.List;

public class HotelDetailsRemoteResult implements Serializable {

    private List<HotelPhoto> photos;

    private HotelDescription description;

    private TravelDetails travelDetails;

    private Amenities amenities;

    private HotelMap map;

    private FeaturedReview featuredReview;

    private RoomRates roomRates;

    private WelcomeRewards welcomeRewards;

    private HotelOmniture omniture;

    /**
     * Boxed, so the getter can return null; unboxing it straight into a boolean would throw
     * NullPointerException.
     */
    private Boolean priceMatchGarantee;

    private String hotelSupplier;

    private Long hotelId;

    private Long destinationId;

    private String bookingURL;

    private HotelPayNowMessages payNowMessages;

    private HotelPayLaterMessages payLaterMessages;

    /**
     * False when the map is null, which is checked first so the second call never runs on null, or
     * when ObjectUtils.isNotEmpty rejects the area description.
     */
    public final boolean hasAreaDescription() {
        return ObjectUtils.isNotNull(map) && ObjectUtils.isNotEmpty(map.getAreaDescription());
    }

    /**
     * True when a map exists and at least one of its short, mid or long distance groups is
     * non-null; all three null give false.
     */
    public final boolean hasDistanceGroups() {
        return ObjectUtils.isNotNull(map) && (ObjectUtils.isNotNull(map.getShortDistanceGroup()) || ObjectUtils.isNotNull(map.getMidDistanceGroup())
                || ObjectUtils.isNotNull(map.getLongDistanceGroup()));
    }

    /**
     * A null value here makes HotelDetailsContext.hasAvailableRoom report no available room.
     */
    public RoomRates getRoomRates() {
        return roomRates;
    }

    public void setRoomRates(final RoomRates roomRates) {
        this.roomRates = roomRates;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object; setPhotos
     * likewise keeps the caller's list.
     */
    public List<HotelPhoto> getPhotos() {
        return photos;
    }

    public void setPhotos(final List<HotelPhoto> photos) {
        this.photos = photos;
    }

    public HotelDescription getDescription() {
        return description;
    }

    public void setDescription(final HotelDescription description) {
        this.description = description;
    }

    public TravelDetails getTravelDetails() {
        return travelDetails;
    }

    public void setTravelDetails(final TravelDetails travelDetails) {
        this.travelDetails = travelDetails;
    }

    public Amenities getAmenities() {
        return amenities;
    }

    public void setAmenities(final Amenities amenities) {
        this.amenities = amenities;
    }

    /**
     * HotelDetailsContext.canShowMap needs this map and its geoloc to be non-null.
     */
    public HotelMap getMap() {
        return map;
    }

    public void setMap(final HotelMap map) {
        this.map = map;
    }

    public FeaturedReview getFeaturedReview() {
        return featuredReview;
    }

    public void setFeaturedReview(final FeaturedReview featuredReview) {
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

    public HotelPayNowMessages getPayNowMessages() {
        return payNowMessages;
    }

    public void setPayNowMessages(HotelPayNowMessages payNowMessages) {
        this.payNowMessages = payNowMessages;
    }

    public HotelPayLaterMessages getPayLaterMessages() {
        return payLaterMessages;
    }

    public void setPayLaterMessages(HotelPayLaterMessages payLaterMessages) {
        this.payLaterMessages = payLaterMessages;
    }
}
