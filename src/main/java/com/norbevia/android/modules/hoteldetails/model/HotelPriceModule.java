/*
 * Holds a room's price section: display strings for the normal, low, promotional, original and
 * matched prices plus info and summary text, alongside PriceDetails for four of those prices.
 * compareTo casts its argument and hands off to comparePrice. comparePrice reduces each side to a
 * single Integer through getEffectivePrice and compares the two. Ordering therefore reads only the
 * PriceDetails values, never the strings.
 */
package com.norbevia.android.modules.hoteldetails.model;

import com.norbevia.android.modules.common.model.price.PriceDetails;

import java.io.Serializable;

/**
 * Holds the individual pieces of data for a price section.
 */

public class HotelPriceModule implements Serializable, Comparable {

    private String priceNormal;

    private String priceLow;

    private String pricePromo;

    private String priceOrig;

    private String priceMatch;

    private String priceInfo;

    private String priceSummary;

    private PriceDetails priceNormalDetails;

    private PriceDetails priceLowDetails;

    private PriceDetails pricePromoDetails;

    /**
     * Stored and exposed like the other details, but getEffectivePrice never consults it, so it
     * has no effect on ordering.
     */
    private PriceDetails priceOrigDetails;

    @Override
    public int compareTo(Object another) {

        // The cast throws ClassCastException when given anything other than a HotelPriceModule.
        return this.comparePrice((HotelPriceModule) another);
    }

    /**
     * Orders ascending by effective price, with modules that have no price placed after those that
     * do. A null argument yields -1, so this module sorts ahead of it.
     */
    public int comparePrice(HotelPriceModule that) {

        int comp = -1;

        if (that != null) {
            Integer thisPrice = this.getEffectivePrice();
            Integer thatPrice = that.getEffectivePrice();

            // Gives 0 when neither side has a price, for example when no promo, normal or low
            // details carry a value on either module.
            if (thisPrice == thatPrice) {
                comp = 0;
            } else if (thisPrice == null || thatPrice == null) {
                // Exactly one side lacks a price here, and the priceless side sorts after the
                // priced one. With this at null and that at 90 the result is 1; with this at 90
                // and that at null it is -1.
                comp = (thatPrice != null) ? 1 : -1;
            } else {
                comp = (thisPrice.compareTo(thatPrice));
            }
        }

        return comp;
    }

    /**
     * Takes the first non-null value in the order promo, normal, low, and skips a details object
     * whose value is null. Promo 80 with normal 100 yields 80, while promo details with no value
     * and normal 100 yields 100. Returns null when none of the three has a value.
     */
    private Integer getEffectivePrice() {
        Integer result = null;
        if (this.pricePromoDetails != null && this.pricePromoDetails.getValue() != null) {
            result = this.pricePromoDetails.getValue();
        } else if (this.priceNormalDetails != null && this.priceNormalDetails.getValue() != null) {
            result = this.priceNormalDetails.getValue();
        } else if (this.priceLowDetails != null && this.priceLowDetails.getValue() != null) {
            result = this.priceLowDetails.getValue();
        }

        return result;
    }

    public String getPriceNormal() {

        return priceNormal;
    }

    public void setPriceNormal(String priceNormal) {

        this.priceNormal = priceNormal;
    }

    public String getPriceLow() {

        return priceLow;
    }

    public void setPriceLow(String priceLow) {
        this.priceLow = priceLow;
    }

    public String getPricePromo() {

        return pricePromo;
    }

    public void setPricePromo(String pricePromo) {
        this.pricePromo = pricePromo;
    }

    public String getPriceMatch() {

        return priceMatch;
    }

    public void setPriceMatch(String priceMatch) {

        this.priceMatch = priceMatch;
    }

    public String getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(String priceInfo) {

        this.priceInfo = priceInfo;
    }

    public String getPriceSummary() {

        return priceSummary;
    }

    public void setPriceSummary(String priceSummary) {

        this.priceSummary = priceSummary;
    }

    public String getPriceOrig() {
        return priceOrig;
    }

    public void setPriceOrig(String priceOrig) {
        this.priceOrig = priceOrig;
    }

    public PriceDetails getPriceNormalDetails() {
        return priceNormalDetails;
    }

    public void setPriceNormalDetails(PriceDetails priceNormalDetails) {
        this.priceNormalDetails = priceNormalDetails;
    }

    public PriceDetails getPriceLowDetails() {
        return priceLowDetails;
    }

    public void setPriceLowDetails(PriceDetails priceLowDetails) {
        this.priceLowDetails = priceLowDetails;
    }

    public PriceDetails getPricePromoDetails() {
        return pricePromoDetails;
    }

    public void setPricePromoDetails(PriceDetails pricePromoDetails) {
        this.pricePromoDetails = pricePromoDetails;
    }

    public PriceDetails getPriceOrigDetails() {
        return priceOrigDetails;
    }

    public void setPriceOrigDetails(PriceDetails priceOrigDetails) {
        this.priceOrigDetails = priceOrigDetails;
    }
}
