/*
 * Serializable set of booking values for a mixed rate plan: API version, currency, prices,
 * marketing code, room count, three Boolean flags and a list of order items. The accessors only
 * read or replace fields, and no constructor is declared, so every field starts null. equals and
 * hashCode are not overridden, so a Book compares this part by identity.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class BookingParamsMixedRatePlan implements Serializable{
    private String bookingApiVersion;
    private String currency;
    /**
     * This flag and previouslyViewed and savedHotel below are boxed and may be null, which is
     * distinct from false. Unboxing a null one throws.
     */
    private Boolean init;
    private String interstitial;
    private String marketingChannelCode;
    private String minPrice;
    private String numberOfRoomType;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * changes made through either show up in this object. Serializing this object also writes the
     * list and each OrderItem, so at run time they must be serializable.
     */
    private List<OrderItem> orderItems;
    private Boolean previouslyViewed;
    private String propertyDetailsDisplayRate;
    private Boolean savedHotel;

    public String getBookingApiVersion() {
        return bookingApiVersion;
    }

    public String getCurrency() {
        return currency;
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

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    public Boolean getPreviouslyViewed() {
        return previouslyViewed;
    }

    public String getPropertyDetailsDisplayRate() {
        return propertyDetailsDisplayRate;
    }

    public Boolean getSavedHotel() {
        return savedHotel;
    }

    public void setBookingApiVersion(String bookingApiVersion) {
        this.bookingApiVersion = bookingApiVersion;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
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

    public void setOrderItems(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    public void setPreviouslyViewed(Boolean previouslyViewed) {
        this.previouslyViewed = previouslyViewed;
    }

    public void setPropertyDetailsDisplayRate(String propertyDetailsDisplayRate) {
        this.propertyDetailsDisplayRate = propertyDetailsDisplayRate;
    }

    public void setSavedHotel(Boolean savedHotel) {
        this.savedHotel = savedHotel;
    }
}
