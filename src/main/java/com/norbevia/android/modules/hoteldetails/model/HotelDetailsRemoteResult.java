/*
 * Holds the payload of a hotel-details response: identity and booking fields, plus one nested
 * object for each section of details such as photos, description, map, room rates, small print,
 * payment messages and amenities. The class only stores and returns references, with no logic,
 * constructor or validation, so every object field starts null and dealOfTheDay starts false.
 * Because it is Serializable, each nested type stored here must also be serializable for Java
 * serialization of a populated instance to succeed.
 */
package com.norbevia.android.modules.hoteldetails.model;

import java.io.Serializable;
import java.util.List;

public class HotelDetailsRemoteResult implements Serializable {

    /**
     * Boxed Long, so an absent id stays null rather than 0.
     */
    private Long hotelId;

    private Long destinationId;

    private String hotelSupplier;

    private String bookingURL;

    /**
     * The same list reference is stored and returned, so changes a caller makes to the returned
     * list show up in this object.
     */
    private List<HotelPhoto> photos;

    private HotelDescription description;

    private String priceDisclaimer;

    /**
     * The HotelMap holder with the area text, geolocation and distance groups. It stays null if
     * the response has no map section.
     */
    private HotelMap map;

    /**
     * Boxed Boolean with three states: true, false, or null when never set. A caller that unboxes
     * it must handle null first.
     */
    private Boolean priceMatchGarantee;

    private FeaturedReview featuredReview;

    private HotelOmniture omniture;

    private WelcomeRewards welcomeRewards;

    private AtAGlance atAGlance;

    private RoomRates roomRates;

    /**
     * Held as a String, so no numeric parsing or currency handling happens here.
     */
    private String resortFee;

    private SmallPrints smallPrints;

    /**
     * Pay-now and pay-later texts live in separate holder types and are set independently. Either
     * one can be null while the other is present.
     */
    private HotelPayNowMessages payNowMessages;

    private HotelPayLaterMessages payLaterMessages;

    private TravelDetails travelDetails;

    private InTheHotel inTheHotel;

    /**
     * Uses the same InTheHotel type as inTheHotel, so the hotel and room sections share one
     * structure.
     */
    private InTheHotel inTheRoom;

    private Amenities amenities;

    /**
     * Primitive boolean, so unlike priceMatchGarantee it cannot be null and reads false when never
     * set.
     */
    private boolean dealOfTheDay;

    private SpecialCheckInInstructions specialCheckInInstructions;

    /**
     * @return the roomRates
     */
    public RoomRates getRoomRates() {
        return roomRates;
    }

    /**
     * @param roomRates
     *            the roomRates to set
     */
    public void setRoomRates(RoomRates roomRates) {
        this.roomRates = roomRates;
    }

    public List<HotelPhoto> getPhotos() {
        return photos;
    }

    /**
     * The parameter name differs from the field, but this still stores into photos.
     */
    public void setPhotos(List<HotelPhoto> hotelPhotos) {
        this.photos = hotelPhotos;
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

    public String getResortFee() {
        return resortFee;
    }

    public void setResortFee(String resortFee) {
        this.resortFee = resortFee;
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

    public AtAGlance getAtAGlance() {
        return atAGlance;
    }

    public void setAtAGlance(AtAGlance atAGlance) {
        this.atAGlance = atAGlance;
    }

    public InTheHotel getInTheHotel() {
        return inTheHotel;
    }

    public void setInTheHotel(InTheHotel inTheHotel) {
        this.inTheHotel = inTheHotel;
    }

    public InTheHotel getInTheRoom() {
        return inTheRoom;
    }

    /**
     * Takes an InTheHotel, matching the field's type.
     */
    public void setInTheRoom(InTheHotel inTheRoom) {
        this.inTheRoom = inTheRoom;
    }

    public String getPriceDisclaimer() {
        return priceDisclaimer;
    }

    public void setPriceDisclaimer(String priceDisclaimer) {
        this.priceDisclaimer = priceDisclaimer;
    }

    public SmallPrints getSmallPrints() {
        return smallPrints;
    }

    public void setSmallPrints(SmallPrints smallPrints) {
        this.smallPrints = smallPrints;
    }

    public boolean isDealOfTheDay() {
        return dealOfTheDay;
    }

    public void setDealOfTheDay(boolean dealOfTheDay) {
        this.dealOfTheDay = dealOfTheDay;
    }

    public SpecialCheckInInstructions getSpecialCheckInInstructions() {
        return specialCheckInInstructions;
    }

    public void setSpecialCheckInInstructions(SpecialCheckInInstructions specialCheckInInstructions) {
        this.specialCheckInInstructions = specialCheckInInstructions;
    }

}
