/*
 * Holds seven price texts for a hotel: normal, low, promo, match, info, summary and original. All
 * are Strings, so this class does no parsing, rounding or comparison, and nothing requires the low
 * price to be below the normal or original one.
 */
package com.norbevia.common.model.details;

import java.io.Serializable;

public class HotelPriceModule implements Serializable {

    private String priceNormal;
    private String priceLow;
    private String pricePromo;
    private String priceMatch;
    private String priceInfo;
    private String priceSummary;
    /**
     * Null until set, like the other six, and an empty string is a different state from null.
     */
    private String priceOrig;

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

}
