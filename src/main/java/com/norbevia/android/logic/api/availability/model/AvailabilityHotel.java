/*
 * Holds one hotel entry of an availability response: its id, an unavailable flag, a nested
 * AvailabilityPrice, deal and link strings, and a set of boolean badges. The object is normally
 * built empty through the no-argument constructor and then filled through setters, as Jackson
 * does. Three boolean fields are bound to JSON keys that differ from their Java names. The class
 * is Serializable, as is its nested price, so the whole object graph can go through Java
 * serialization.
 */
package com.norbevia.android.logic.api.availability.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Class that encapsulates one hotel of the availability response
 */

public class AvailabilityHotel implements Serializable {

    private long id;

    private boolean unavailable;

    private AvailabilityPrice price;

    private String dealId;

    private String pdpUrl;

    private String dealMsg;

    private boolean rewardsCollect;

    private boolean rewardsRedeem;

    /**
     * The JSON key "isBNPL" is bound here because Jackson would otherwise derive the property name
     * buyNowPayLater from the getter, and that name would not match the key.
     */
    @JsonProperty("isBNPL")
    private boolean buyNowPayLater;

    private boolean giftCards;

    private String impressionTrackingUrl;

    private boolean greatRate;

    /**
     * Same mapping for "isSponsored": without it the getter isSponsored would expose the property
     * as "sponsored".
     */
    @JsonProperty("isSponsored")
    private boolean sponsored;

    /**
     * The key spells "of" and "the" in lower case, so it cannot be derived from the getter
     * isDealOfTheDay and must be named explicitly.
     */
    @JsonProperty(value = "isDealoftheDay")
    private boolean dealOfTheDay;

    public String getDealId() {
        return dealId;
    }

    public String getDealMsg() {
        return dealMsg;
    }

    public long getId() {
        return id;
    }

    public String getImpressionTrackingUrl() {
        return impressionTrackingUrl;
    }

    public String getPdpUrl() {
        return pdpUrl;
    }

    public AvailabilityPrice getPrice() {
        return price;
    }

    public boolean isBuyNowPayLater() {
        return buyNowPayLater;
    }

    public boolean isDealOfTheDay() {
        return dealOfTheDay;
    }

    public boolean isGiftCards() {
        return giftCards;
    }

    public boolean isGreatRate() {
        return greatRate;
    }

    public boolean isRewardsCollect() {
        return rewardsCollect;
    }

    public boolean isRewardsRedeem() {
        return rewardsRedeem;
    }

    public boolean isSponsored() {
        return sponsored;
    }

    public boolean isUnavailable() {
        return unavailable;
    }

    public void setBuyNowPayLater(boolean buyNowPayLater) {
        this.buyNowPayLater = buyNowPayLater;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public void setDealMsg(String dealMsg) {
        this.dealMsg = dealMsg;
    }

    public void setDealOfTheDay(boolean dealOfTheDay) {
        this.dealOfTheDay = dealOfTheDay;
    }

    public void setGiftCards(boolean giftCards) {
        this.giftCards = giftCards;
    }

    public void setGreatRate(boolean greatRate) {
        this.greatRate = greatRate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImpressionTrackingUrl(String impressionTrackingUrl) {
        this.impressionTrackingUrl = impressionTrackingUrl;
    }

    public void setPdpUrl(String pdpUrl) {
        this.pdpUrl = pdpUrl;
    }

    public void setPrice(AvailabilityPrice price) {
        this.price = price;
    }

    public void setRewardsCollect(boolean rewardsCollect) {
        this.rewardsCollect = rewardsCollect;
    }

    public void setRewardsRedeem(boolean rewardsRedeem) {
        this.rewardsRedeem = rewardsRedeem;
    }

    public void setSponsored(boolean sponsored) {
        this.sponsored = sponsored;
    }

    public void setUnavailable(boolean unavailable) {
        this.unavailable = unavailable;
    }

    /**
     * Prints only id and pdpUrl, leaving out the price and the flags; a hotel with id 42 and no
     * URL prints as AvailabilityHotel [id=42, pdpUrl=null].
     */
    @Override
    public String toString() {
        return "AvailabilityHotel [id=" + id + ", pdpUrl=" + pdpUrl + "]";
    }

    /**
     * The boxed Long is unboxed into the primitive field, so passing null throws
     * NullPointerException. Every other field keeps its default of false or null.
     */
    public AvailabilityHotel(Long id, boolean unavailable) {
        this.id = id;
        this.unavailable = unavailable;
    }

    /**
     * Jackson's default bean deserialization needs a no-argument constructor; id stays 0 and price
     * stays null until the setters run.
     */
    public AvailabilityHotel() {
    }
}
