/*
 * Mutable, serializable bag of nineteen booking values: dates, identifiers, codes, prices, a
 * currency, an init flag and an Integer tspid. Each has one getter and one setter, with no
 * validation or conversion. There is no constructor, so a new instance has every field null until
 * set. equals and hashCode are not overridden, so two instances match only when they are the same
 * object. A Book holding this type therefore compares its bookingParams by identity, not content.
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and changing the
 * members changes that id.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

@SuppressWarnings("unused")
public class BookingParams implements Serializable {

    /**
     * Raw text, not parsed here. Nothing checks its format or that it comes before departureDate.
     */
    private String arrivalDate;
    private String bookingApiVersion;
    private String businessModel;
    private String currency;
    private String departureDate;
    private String destinationIntId;
    /**
     * This price, like minPrice, is held as text. Callers must parse it before doing any numeric
     * comparison or arithmetic.
     */
    private String displayedCurrentPrice;
    private String hotelCityId;
    private String hotelContractCardinality;
    private String hotelId;
    /**
     * Boxed, so it has three states: null (unset), true and false. Unboxing it into a boolean
     * throws NullPointerException while it is null.
     */
    private Boolean init;
    private String interstitial;
    private String marketingChannelCode;
    private String minPrice;
    private String numberOfRoomType;
    private String rateCode;
    private String ratePlanConfiguration;
    private String roomTypeCode;
    /**
     * Boxed Integer that stays null until set, so reading it into an int needs a null check first.
     */
    private Integer tspid;

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getBookingApiVersion() {
        return bookingApiVersion;
    }

    public String getBusinessModel() {
        return businessModel;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDestinationIntId() {
        return destinationIntId;
    }

    public String getDisplayedCurrentPrice() {
        return displayedCurrentPrice;
    }

    public String getHotelCityId() {
        return hotelCityId;
    }

    public String getHotelContractCardinality() {
        return hotelContractCardinality;
    }

    public String getHotelId() {
        return hotelId;
    }

    public Boolean getInit() {
        return init;
    }

    public String getInterstitial() {
        return interstitial;
    }

    public String getMarketingChannelCode() {
        return marketingChannelCode;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getNumberOfRoomType() {
        return numberOfRoomType;
    }

    public String getRateCode() {
        return rateCode;
    }

    public String getRatePlanConfiguration() {
        return ratePlanConfiguration;
    }

    public String getRoomTypeCode() {
        return roomTypeCode;
    }

    public Integer getTspid() {
        return tspid;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setBookingApiVersion(String bookingApiVersion) {
        this.bookingApiVersion = bookingApiVersion;
    }

    public void setBusinessModel(String businessModel) {
        this.businessModel = businessModel;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDestinationIntId(String destinationIntId) {
        this.destinationIntId = destinationIntId;
    }

    public void setDisplayedCurrentPrice(String displayedCurrentPrice) {
        this.displayedCurrentPrice = displayedCurrentPrice;
    }

    public void setHotelCityId(String hotelCityId) {
        this.hotelCityId = hotelCityId;
    }

    public void setHotelContractCardinality(String hotelContractCardinality) {
        this.hotelContractCardinality = hotelContractCardinality;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setInit(Boolean init) {
        this.init = init;
    }

    public void setInterstitial(String interstitial) {
        this.interstitial = interstitial;
    }

    public void setMarketingChannelCode(String marketingChannelCode) {
        this.marketingChannelCode = marketingChannelCode;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setNumberOfRoomType(String numberOfRoomType) {
        this.numberOfRoomType = numberOfRoomType;
    }

    public void setRateCode(String rateCode) {
        this.rateCode = rateCode;
    }

    public void setRatePlanConfiguration(String ratePlanConfiguration) {
        this.ratePlanConfiguration = ratePlanConfiguration;
    }

    public void setRoomTypeCode(String roomTypeCode) {
        this.roomTypeCode = roomTypeCode;
    }

    public void setTspid(Integer tspid) {
        this.tspid = tspid;
    }
}
