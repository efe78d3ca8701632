/*
 * Carries the price block of one hotel: a single numeric price as a nullable Double, with
 * everything else held as ready-made display strings, the room count included. It has no logic of
 * its own and is only filled and read through its accessors. It is Serializable because it sits
 * inside the Serializable AvailabilityHotel.
 */
package com.norbevia.android.logic.api.availability.model;

import java.io.Serializable;

/**
 * Class that encapsulates the price of one hotel in the availability response
 */

public class AvailabilityPrice implements Serializable {

    private String formattedPrice;

    private String fullyBundledPricePerStay;

    private String legalInfoForStrikethroughPrices;

    private String oldFormattedPrice;

    /**
     * This is the only numeric field. Because it is a boxed Double, an absent price stays null
     * rather than 0.0, so callers must check for null before unboxing or comparing.
     */
    private Double price;

    private String priceInfo;

    private String priceSummary;

    /**
     * The room count is kept as text, not as a number, so any arithmetic on it needs the caller to
     * parse it first and to handle text that does not parse.
     */
    private String roomCount;

    private String totalPricePerStay;

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public String getFullyBundledPricePerStay() {
        return fullyBundledPricePerStay;
    }

    public String getLegalInfoForStrikethroughPrices() {
        return legalInfoForStrikethroughPrices;
    }

    public String getOldFormattedPrice() {
        return oldFormattedPrice;
    }

    public Double getPrice() {
        return price;
    }

    public String getPriceInfo() {
        return priceInfo;
    }

    public String getPriceSummary() {
        return priceSummary;
    }

    public String getRoomCount() {
        return roomCount;
    }

    public String getTotalPricePerStay() {
        return totalPricePerStay;
    }

    public void setFormattedPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    public void setFullyBundledPricePerStay(String fullyBundledPricePerStay) {
        this.fullyBundledPricePerStay = fullyBundledPricePerStay;
    }

    public void setLegalInfoForStrikethroughPrices(String legalInfoForStrikethroughPrices) {
        this.legalInfoForStrikethroughPrices = legalInfoForStrikethroughPrices;
    }

    public void setOldFormattedPrice(String oldFormattedPrice) {
        this.oldFormattedPrice = oldFormattedPrice;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setPriceInfo(String priceInfo) {
        this.priceInfo = priceInfo;
    }

    public void setPriceSummary(String priceSummary) {
        this.priceSummary = priceSummary;
    }

    public void setRoomCount(String roomCount) {
        this.roomCount = roomCount;
    }

    public void setTotalPricePerStay(String totalPricePerStay) {
        this.totalPricePerStay = totalPricePerStay;
    }
}
