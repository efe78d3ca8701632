/*
 * Holds the display price strings for a room and the structured PriceDetails behind them, and
 * defines how two price modules are ordered. Ordering uses only the effective price, which is the
 * first value present among promo, normal and low details. The string fields and priceOrigDetails
 * play no part in ordering. HotelRoomPrice and HotelRoomDetail delegate their comparisons here, so
 * this method decides how RoomRates sorts rooms.
 */
package com.norbevia.android.common.model.details;

import com.norbevia.android.modules.common.model.price.PriceDetails;

import java.io.Serializable;

public class HotelPriceModule implements Serializable, Comparable {

    private String priceNormal;
    private String priceLow;
    private String pricePromo;
    private String priceMatch;
    private String priceInfo;
    private String priceSummary;
    private String priceOrig;

    /**
     * These details objects are separate from the display strings above; a price string may be set
     * while its details are null, or the reverse.
     */
    private PriceDetails priceNormalDetails;
    private PriceDetails priceLowDetails;
    private PriceDetails pricePromoDetails;
    private PriceDetails priceOrigDetails;

    /**
     * The argument is cast without a check, so passing anything but a HotelPriceModule throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return comparePrices((HotelPriceModule) o);
    }

    /**
     * @return -1 if priceModuleOther is null or only this price is known, 0 if equal,
     *         1 if only the other price is known, otherwise the comparison of the two prices
     */
    public final int comparePrices(HotelPriceModule priceModuleOther) {
        // Starts at -1, so a null other, or a case where only this price is known, ranks this
        // module first.
        int result = -1;
        if (priceModuleOther != null) {

            Integer thisPrice = this.getEffectivePrice();
            Integer otherPrice = priceModuleOther.getEffectivePrice();

            // Integer references are compared here. Two distinct boxes holding equal values skip
            // this branch, but compareTo on the next branch still returns 0 for them.
            if (thisPrice == otherPrice) { // both null, or the same instance
                result = 0;
            } else if ((thisPrice != null) && (otherPrice != null)) { // both present
                result = thisPrice.compareTo(otherPrice);
            } else if (otherPrice != null) { // only the 2nd is not null
                // Only the other price is known, so this module ranks after it. In an ascending
                // sort, rooms with no price therefore end up after priced rooms.
                result = 1;
            }
        }
        return result;
    }

    /**
     * Tries promo, then normal, then low, and skips any details object whose value is null. For
     * example, with promo details null, normal 120 and low 90, the result is 120, because normal
     * is checked before low.
     */
    private Integer getEffectivePrice() {
        return (pricePromoDetails != null && pricePromoDetails.getValue() != null) ?
               pricePromoDetails.getValue() :
               (priceNormalDetails != null && priceNormalDetails.getValue() != null) ?
               priceNormalDetails.getValue() :
               (priceLowDetails != null && priceLowDetails.getValue() != null) ?
               priceLowDetails.getValue() :
               null;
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
